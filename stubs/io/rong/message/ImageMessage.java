/* Stand-in for RongCloud IMLib 2.x io.rong.message.ImageMessage (RC:ImgMsg): an image (thumbnail, local file and, once sent, remote address). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
	private Uri thumUri;
	private Uri localUri;
	private Uri remoteUri;
	private String extra;

	private ImageMessage() {
	}

	public static ImageMessage obtain(Uri thumUri, Uri localUri) {
		ImageMessage m = new ImageMessage();
		m.thumUri = thumUri;
		m.localUri = localUri;
		return m;
	}

	public ImageMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			thumUri = json.has("thumUri") ? Uri.parse(json.getString("thumUri")) : null;
			localUri = json.has("localUri") ? Uri.parse(json.getString("localUri")) : null;
			remoteUri = json.has("remoteUri") ? Uri.parse(json.getString("remoteUri")) : null;
			extra = json.optString("extra", null);
			if (json.has("user")) {
				setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			if (thumUri != null) {
				json.put("thumUri", thumUri.toString());
			}
			if (localUri != null) {
				json.put("localUri", localUri.toString());
			}
			if (remoteUri != null) {
				json.put("remoteUri", remoteUri.toString());
			}
			json.putOpt("extra", extra);
			json.putOpt("user", getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public Uri getThumUri() {
		return thumUri;
	}

	public Uri getLocalUri() {
		return localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public void setRemoteUri(Uri remoteUri) {
		this.remoteUri = remoteUri;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
		@Override
		public ImageMessage createFromParcel(Parcel in) {
			return new ImageMessage(in.createByteArray());
		}

		@Override
		public ImageMessage[] newArray(int size) {
			return new ImageMessage[size];
		}
	};
}
