/*
 * Stand-in for Umeng Push's com.umeng.message.UmengNotificationClickHandler: what a tap on a push notification does,
 * chosen by the message's after_open (go_app, go_url, go_activity, go_custom).
 */
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler implements UHandler {

	/**
	 * Unlike Umeng's handler, no click is reported to Umeng's statistics here; only the action
	 * chosen by after_open runs.
	 */
	@Override
	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open)) {
			openUrl(context, msg);
		} else if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open)) {
			openActivity(context, msg);
		} else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else {
			launchApp(context, msg);
		}
	}

	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void openUrl(Context context, UMessage msg) {
		if (msg.url != null && msg.url.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void openActivity(Context context, UMessage msg) {
		if (msg.activity != null && msg.activity.length() > 0) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(), msg.activity));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
