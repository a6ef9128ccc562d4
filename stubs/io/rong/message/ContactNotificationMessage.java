/* Stand-in for RongCloud IMLib 2.x io.rong.message.ContactNotificationMessage (RC:ContactNtf): a friend request or its answer. */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends MessageContent {
	private String operation;
	private String sourceUserId;
	private String targetUserId;
	private String message;
	private String extra;

	private ContactNotificationMessage() {
	}

	public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
		ContactNotificationMessage m = new ContactNotificationMessage();
		m.operation = operation;
		m.sourceUserId = sourceUserId;
		m.targetUserId = targetUserId;
		m.message = message;
		return m;
	}

	public ContactNotificationMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			operation = json.optString("operation", null);
			sourceUserId = json.optString("sourceUserId", null);
			targetUserId = json.optString("targetUserId", null);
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
			json.putOpt("operation", operation);
			json.putOpt("sourceUserId", sourceUserId);
			json.putOpt("targetUserId", targetUserId);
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

	public String getOperation() {
		return operation;
	}

	public String getSourceUserId() {
		return sourceUserId;
	}

	public String getTargetUserId() {
		return targetUserId;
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

	public static final Parcelable.Creator<ContactNotificationMessage> CREATOR = new Parcelable.Creator<ContactNotificationMessage>() {
		@Override
		public ContactNotificationMessage createFromParcel(Parcel in) {
			return new ContactNotificationMessage(in.createByteArray());
		}

		@Override
		public ContactNotificationMessage[] newArray(int size) {
			return new ContactNotificationMessage[size];
		}
	};
}
