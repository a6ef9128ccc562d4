/*
 * Runnable posted by ChangeRoleHandler when the HTTP status is not 200; it calls dismissOnUiThread
 * for the activity, then shows the network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class ChangeRoleNetworkError implements Runnable {
    private final Activity activity;
    final ChangeRoleHandler owner;

    ChangeRoleNetworkError(ChangeRoleHandler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
