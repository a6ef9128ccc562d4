/* Stand-in for Umeng Push's com.umeng.message.NotificationProxyBroadcastReceiver: receives the tap on a push
 * notification and hands the message to the push agent's notification click handler. */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
	static final String EXTRA_MESSAGE = "MSG";

	@Override
	public void onReceive(Context context, Intent intent) {
		String body = intent.getStringExtra(EXTRA_MESSAGE);
		if (body == null) {
			return;
		}
		try {
			UMessage msg = new UMessage(new JSONObject(body));
			PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
		} catch (JSONException e) {
			Log.w("PushAgent", "bad push message: " + body, e);
		}
	}
}
