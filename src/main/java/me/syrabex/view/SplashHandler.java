/*
 * Runs when a splash message arrives, whatever its what value. It restores the saved user as the
 * current user when a usable token exists, then opens MainTabActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and closes the splash screen.
 */
package me.syrabex.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.view.business.MainTabActivity;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.user = AppState.getInstance().savedUser;
        activity.pendingLog = AppState.getInstance().token;

        // A saved user and a non-null, non-empty token are both required. Otherwise currentUser is
        // left as it was.
        if (activity.user != null && activity.pendingLog != null && !activity.pendingLog.equals(""))
            AppState.getInstance().currentUser = AppState.getInstance().savedUser;

        Intent intent = new Intent();
        intent.setClass(SplashActivity.mContext, MainTabActivity.class);    //跳转到主页面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
