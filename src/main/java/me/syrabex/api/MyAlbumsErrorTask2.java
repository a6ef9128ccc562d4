/*
 * Runs on the UI thread when the own-albums request got a server status other than 200. It
 * dismisses through AppState, then shows the response's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.GetMyAlbumsListResponse;

import me.syrabex.util.AppUtils;

class MyAlbumsErrorTask2 implements Runnable {
	private final GetMyAlbumsListResponse response;
	private final Activity activity;
	final MyAlbumsCallback owner;
	
	MyAlbumsErrorTask2(MyAlbumsCallback owner, Activity activity, GetMyAlbumsListResponse response){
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
