/*
 * Runs on the UI thread when MyFriendsTaskHandler gets a non-200 HTTP code: it dismisses through
 * AppState for the activity and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class MyFriendsFailureToast implements Runnable {
    MyFriendsFailureToast(MyFriendsTaskHandler parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    MyFriendsTaskHandler parent;
    private final Activity activity;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
;
