/* Stand-in for RongCloud IMLib 2.x io.rong.message.TextMessage (RC:TxtMsg): a text. */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
	/**
	 * This stub keeps only "content", unlike the library's TextMessage, which also carries an
	 * "extra" string.
	 */
	private String content;

	private TextMessage() {
	}

	public static TextMessage obtain(String content) {
		TextMessage m = new TextMessage();
		m.content = content;
		return m;
	}

	public TextMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			content = json.optString("content", null);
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
			json.putOpt("content", content);
			json.putOpt("user", getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getContent() {
		return content;
	}

	public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
		@Override
		public TextMessage createFromParcel(Parcel in) {
			return new TextMessage(in.createByteArray());
		}

		@Override
		public TextMessage[] newArray(int size) {
			return new TextMessage[size];
		}
	};
}
