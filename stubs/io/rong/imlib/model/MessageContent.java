/*
 * Stand-in for RongCloud IMLib 2.x io.rong.imlib.model.MessageContent: the content of a message. A type encodes
 * itself to JSON bytes (encode) and is rebuilt from them by its (byte[]) constructor; the sender's user info rides
 * along under "user", and a parcel carries the encoded bytes.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
	private UserInfo userInfo;

	protected MessageContent() {
	}

	public MessageContent(byte[] data) {
	}

	public abstract byte[] encode();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(encode());
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public JSONObject getJSONUserInfo() {
		if (userInfo == null || userInfo.getUserId() == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("id", userInfo.getUserId());
			json.putOpt("name", userInfo.getName());
			if (userInfo.getPortraitUri() != null) {
				json.put("icon", userInfo.getPortraitUri().toString());
			}
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	public UserInfo parseJsonToUserInfo(JSONObject json) {
		String id = json.optString("id", null);
		if (id == null) {
			return null;
		}
		String icon = json.optString("icon", null);
		return new UserInfo(id, json.optString("name", null), icon == null ? null : Uri.parse(icon));
	}
}
