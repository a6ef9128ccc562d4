/* Stand-in for RongCloud IMLib 2.x io.rong.message.VoiceMessage (RC:VcMsg): a voice recording and its length in seconds. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
	private Uri uri;
	private int duration;
	private String extra;

	private VoiceMessage() {
	}

	public static VoiceMessage obtain(Uri uri, int duration) {
		VoiceMessage m = new VoiceMessage();
		m.uri = uri;
		m.duration = duration;
		return m;
	}

	public VoiceMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			uri = json.has("uri") ? Uri.parse(json.getString("uri")) : null;
			duration = json.optInt("duration");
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
			if (uri != null) {
				json.put("uri", uri.toString());
			}
			json.put("duration", duration);
			json.putOpt("extra", extra);
			json.putOpt("user", getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public Uri getUri() {
		return uri;
	}

	public int getDuration() {
		return duration;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
		@Override
		public VoiceMessage createFromParcel(Parcel in) {
			return new VoiceMessage(in.createByteArray());
		}

		@Override
		public VoiceMessage[] newArray(int size) {
			return new VoiceMessage[size];
		}
	};
}
