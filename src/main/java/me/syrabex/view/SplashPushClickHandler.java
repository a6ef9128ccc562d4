/*
 * When a push notification is tapped, takes the "data" entry of its extras and the notification
 * text. It dispatches both on the app EventBus under the "com.model.apns.opened" event.
 */
package me.syrabex.view;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;

import me.syrabex.event.EventBus;

class SplashPushClickHandler extends UmengNotificationClickHandler {
    final SplashActivity activity;

    SplashPushClickHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void launchApp(Context context, com.umeng.message.entity.UMessage message) {
        String dba = message.extra.get("data");
        EventBus.getInstance().dispatch("com.model.apns.opened", dba, message.text);
    }
}
