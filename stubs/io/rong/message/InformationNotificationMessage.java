/* Stand-in for RongCloud IMLib 2.x io.rong.message.InformationNotificationMessage (RC:InfoNtf): a notice shown in a conversation (grey, centred). */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends MessageContent {
	private String message;
	private String extra;

	public InformationNotificationMessage(String message) {
		this.message = message;
	}

	public static InformationNotificationMessage obtain(String message) {
		return new InformationNotificationMessage(message);
	}

	public InformationNotificationMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			message = json.optString("message", null);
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
			json.putOpt("message", message);
			json.putOpt("extra", extra);
			json.putOpt("user", getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getMessage() {
		return message;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static final Parcelable.Creator<InformationNotificationMessage> CREATOR = new Parcelable.Creator<InformationNotificationMessage>() {
		@Override
		public InformationNotificationMessage createFromParcel(Parcel in) {
			return new InformationNotificationMessage(in.createByteArray());
		}

		@Override
		public InformationNotificationMessage[] newArray(int size) {
			return new InformationNotificationMessage[size];
		}
	};
}
