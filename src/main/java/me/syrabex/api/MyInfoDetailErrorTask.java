/*
 * Runnable that MyInfoDetailHandler posts on the UI thread when the parsed response's status field
 * is not 200; it calls dismissOnUiThread for the activity and toasts response.msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetMyInfoResponse;

import me.syrabex.util.AppUtils;

class MyInfoDetailErrorTask implements Runnable {

    private final Activity activity;
    private final GetMyInfoResponse response;
    final MyInfoDetailHandler owner;

    MyInfoDetailErrorTask(MyInfoDetailHandler owner, Activity activity, GetMyInfoResponse response) {
        this.owner = owner;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("",response.msg);
    }
}
