/*
 * Runs on the UI thread when UserRoleRouteHandler cannot use the reply: it dismisses through
 * AppState for the activity and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class UserInfoFailureToast implements Runnable {
    UserInfoFailureToast(UserRoleRouteHandler parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    UserRoleRouteHandler parent;
    private final Activity activity;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
;
