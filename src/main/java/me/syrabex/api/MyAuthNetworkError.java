/*
 * Runnable posted by MyAuthHandler when the HTTP status is not 200; it calls dismissOnUiThread for
 * the activity and shows the network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class MyAuthNetworkError implements Runnable {
    private final Activity activity;
    final MyAuthHandler owner;

    MyAuthNetworkError(MyAuthHandler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
