/*
 * Stand-in for Umeng Push's com.umeng.message.entity.UMessage: one push message, read from Umeng's JSON form
 * {"msg_id", "display_type": "notification"|"custom", "body": {"ticker", "title", "text", "after_open", "url",
 * "activity", "custom"}, "extra": {key: value}}.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
	public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
	public static final String DISPLAY_TYPE_CUSTOM = "custom";
	public static final String NOTIFICATION_GO_APP = "go_app";
	public static final String NOTIFICATION_GO_URL = "go_url";
	public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
	public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

	public String msg_id;
	public String display_type;
	public String ticker;
	public String title;
	public String text;
	public String after_open;
	public String url;
	public String activity;
	public String custom;
	public Map<String, String> extra;

	private final JSONObject raw;

	public UMessage(JSONObject json) throws JSONException {
		raw = json;
		msg_id = json.getString("msg_id");
		display_type = json.getString("display_type");
		JSONObject body = json.getJSONObject("body");
		ticker = body.optString("ticker");
		title = body.optString("title");
		text = body.optString("text");
		after_open = body.optString("after_open");
		url = body.optString("url");
		activity = body.optString("activity");
		custom = body.optString("custom");
		JSONObject extras = json.optJSONObject("extra");
		if (extras != null) {
			extra = new HashMap<String, String>();
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extras.getString(key));
			}
		}
	}

	public JSONObject getRaw() {
		return raw;
	}
}
