/*
 * Runs on the UI thread when the detail info request got a server status other than 200. It
 * dismisses through AppState, then shows the response's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.GetMyInfoResponse;

import me.syrabex.util.AppUtils;

class MyInfoDetailErrorTask2 implements Runnable {
	private final GetMyInfoResponse response;
	private final Activity activity;
	final MyInfoDetailCallback owner;
	
	MyInfoDetailErrorTask2(MyInfoDetailCallback owner, Activity activity, GetMyInfoResponse response){
		this.owner = owner;
		this.activity = activity;
		this.response = response;
	}
	
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
	}
}
