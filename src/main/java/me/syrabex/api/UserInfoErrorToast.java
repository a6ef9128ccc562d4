/*
 * Runs on the UI thread when UserRoleRouteHandler gets a user-info reply with a non-200 status and
 * a msg: it dismisses through AppState and toasts that msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetUserInfoResponse;

import me.syrabex.util.AppUtils;

class UserInfoErrorToast implements Runnable {
    UserInfoErrorToast(UserRoleRouteHandler parent, Activity activity, GetUserInfoResponse resp) {
        this.parent = parent;
        this.activity = activity;
        this.resp = resp;
    }

    UserRoleRouteHandler parent;
    private final Activity activity;
    private final GetUserInfoResponse resp;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", resp.msg);
    }
}
;
