/*
 * Stand-in for Umeng Push's com.umeng.message.UmengMessageHandler, the default handler of arriving messages: a
 * notification message is shown in the status bar (a tap goes to the push agent's click handler through
 * NotificationProxyBroadcastReceiver), a custom message is left to subclasses.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {

	static final String CHANNEL_ID = "umeng_push";

	@Override
	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
			dealWithCustomMessage(context, msg);
		} else {
			dealWithNotificationMessage(context, msg);
		}
	}

	/**
	 * Unlike Umeng's handler, this stub builds the notification itself, with no getNotification
	 * hook that a subclass could override.
	 */
	public void dealWithNotificationMessage(Context context, UMessage msg) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent click = new Intent(context, NotificationProxyBroadcastReceiver.class);
		click.putExtra(NotificationProxyBroadcastReceiver.EXTRA_MESSAGE, msg.getRaw().toString());
		int id = msg.msg_id.hashCode();
		PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.stat_notify_chat)
				.setTicker(msg.ticker)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setAutoCancel(true)
				.setContentIntent(pending);
		manager.notify(id, builder.build());
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
