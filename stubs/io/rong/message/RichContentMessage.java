/* Stand-in for RongCloud IMLib 2.x io.rong.message.RichContentMessage (RC:ImgTextMsg): a title, text and image (with an optional link and extra). */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {
	private String title;
	private String content;
	private String imgUrl;
	private String url;
	private String extra;

	private RichContentMessage() {
	}

	public static RichContentMessage obtain(String title, String content, String imgUrl) {
		RichContentMessage m = new RichContentMessage();
		m.title = title;
		m.content = content;
		m.imgUrl = imgUrl;
		return m;
	}

	public RichContentMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			title = json.optString("title", null);
			content = json.optString("content", null);
			imgUrl = json.optString("imgUrl", null);
			url = json.optString("url", null);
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
			json.putOpt("title", title);
			json.putOpt("content", content);
			json.putOpt("imgUrl", imgUrl);
			json.putOpt("url", url);
			json.putOpt("extra", extra);
			json.putOpt("user", getJSONUserInfo());
			return json.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static final Parcelable.Creator<RichContentMessage> CREATOR = new Parcelable.Creator<RichContentMessage>() {
		@Override
		public RichContentMessage createFromParcel(Parcel in) {
			return new RichContentMessage(in.createByteArray());
		}

		@Override
		public RichContentMessage[] newArray(int size) {
			return new RichContentMessage[size];
		}
	};
}
