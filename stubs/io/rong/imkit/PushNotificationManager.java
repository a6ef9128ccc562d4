/*
 * Stand-in for RongCloud IMKit 2.x io.rong.imkit.PushNotificationManager: shows a message as a status-bar
 * notification whose tap opens its conversation (rong://<package>/conversation/<type>?targetId=..&title=..).
 */
package io.rong.imkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.notification.PushNotificationMessage;

public class PushNotificationManager {
	private static final String CHANNEL_ID = "rong_im";
	private static final PushNotificationManager instance = new PushNotificationManager();

	private PushNotificationManager() {
	}

	public static PushNotificationManager getInstance() {
		return instance;
	}

	public void onReceivePush(PushNotificationMessage message) {
		Context context = RongContext.getInstance();
		if (context == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		String title = message.getTargetUserName() != null ? message.getTargetUserName() : message.getTargetId();
		Intent open = new Intent(Intent.ACTION_VIEW,
				RongIM.conversationUri(context, message.getConversationType(), message.getTargetId(), title));
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int id = (message.getConversationType().getName() + message.getTargetId()).hashCode();
		builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
				: android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(message.getContent())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		manager.notify(id, builder.build());
	}
}
