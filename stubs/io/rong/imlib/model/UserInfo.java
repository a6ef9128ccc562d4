/* Stand-in for RongCloud IMLib 2.x io.rong.imlib.model.UserInfo: id, name and portrait of a chat user. */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
	private String userId;
	private String name;
	private Uri portraitUri;

	public UserInfo(String userId, String name, Uri portraitUri) {
		this.userId = userId;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}

	public void setPortraitUri(Uri portraitUri) {
		this.portraitUri = portraitUri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(name);
		dest.writeString(portraitUri == null ? null : portraitUri.toString());
	}

	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {
			String id = in.readString();
			String name = in.readString();
			String portrait = in.readString();
			return new UserInfo(id, name, portrait == null ? null : Uri.parse(portrait));
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
}
