/*
 * Stand-in for Umeng Push's com.umeng.message.UmengIntentService, through which arriving push messages reach the
 * app: an intent whose extra "body" holds the message in Umeng's JSON form (see UMessage) is handed to the push
 * agent's message handler.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengIntentService extends IntentService {
	public static final String EXTRA_BODY = "body";

	public UmengIntentService() {
		super("UmengIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
		if (body == null) {
			return;
		}
		try {
			UMessage msg = new UMessage(new JSONObject(body));
			PushAgent.getInstance(this).getMessageHandler().handleMessage(getApplicationContext(), msg);
		} catch (JSONException e) {
			Log.w("PushAgent", "bad push message: " + body, e);
		}
	}
}
