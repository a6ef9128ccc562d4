/*
 * Stand-in for Umeng Push's com.umeng.message.PushAgent: holds the handlers that arriving messages
 * (UmengIntentService) and notification taps (NotificationProxyBroadcastReceiver) are given to, and registers the
 * device (UmengRegistrar).
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;

	private final Context context;
	private UHandler messageHandler = new UmengMessageHandler();
	private UHandler notificationClickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context.getApplicationContext());
		}
		return instance;
	}

	/** Turns push on: registers the device. */
	public void enable() {
		UmengRegistrar.getRegistrationId(context);
	}

	public boolean isEnabled() {
		return UmengRegistrar.isRegistered(context);
	}

	public UHandler getMessageHandler() {
		return messageHandler;
	}

	public void setMessageHandler(UHandler handler) {
		this.messageHandler = handler;
	}

	public UHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	public void setNotificationClickHandler(UHandler handler) {
		this.notificationClickHandler = handler;
	}
}
