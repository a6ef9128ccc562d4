/*
 * Runs on the UI thread once MyFriendsTaskHandler gets a friend-list reply whose own status is not
 * 200: it dismisses through AppState for the activity and toasts the server's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetMyFriendsResponse;

import me.syrabex.util.AppUtils;

class MyFriendsErrorToast implements Runnable {
    MyFriendsErrorToast(MyFriendsTaskHandler parent, Activity activity, GetMyFriendsResponse resp) {
        this.parent = parent;
        this.activity = activity;
        this.resp = resp;
    }

    MyFriendsTaskHandler parent;
    private final Activity activity;
    private final GetMyFriendsResponse resp;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", resp.msg);
    }
}
;
