/*
 * Posted by UserRoleRouteHandler for an unknown Role: it dismisses through AppState for the
 * activity and toasts a fixed message that the user's identity is unrecognised.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class UnidentifiedUserToast implements Runnable {
    UnidentifiedUserToast(UserRoleRouteHandler parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    UserRoleRouteHandler parent;
    private final Activity activity;

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", "无法识别用户的身份");
    }
}
;
