/* Stand-in for RongCloud IMLib 2.x io.rong.message.LocationMessage (RC:LBSMsg): a position (latitude, longitude, place name, map picture). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

@MessageTag("RC:LBSMsg")
public class LocationMessage extends MessageContent {
	private double lat;
	private double lng;
	private String poi;
	private Uri imgUri;
	private String extra;

	private LocationMessage() {
	}

	public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
		LocationMessage m = new LocationMessage();
		m.lat = lat;
		m.lng = lng;
		m.poi = poi;
		m.imgUri = imgUri;
		return m;
	}

	public LocationMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, "UTF-8"));
			lat = json.optDouble("lat");
			lng = json.optDouble("lng");
			poi = json.optString("poi", null);
			imgUri = json.has("imgUri") ? Uri.parse(json.getString("imgUri")) : null;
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
			json.put("lat", lat);
			json.put("lng", lng);
			json.putOpt("poi", poi);
			if (imgUri != null) {
				json.put("imgUri", imgUri.toString());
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

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getPoi() {
		return poi;
	}

	public Uri getImgUri() {
		return imgUri;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static final Parcelable.Creator<LocationMessage> CREATOR = new Parcelable.Creator<LocationMessage>() {
		@Override
		public LocationMessage createFromParcel(Parcel in) {
			return new LocationMessage(in.createByteArray());
		}

		@Override
		public LocationMessage[] newArray(int size) {
			return new LocationMessage[size];
		}
	};
}
