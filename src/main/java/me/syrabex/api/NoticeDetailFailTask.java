/*
 * Posted to the UI thread when the notice-detail request failed in transport. It dismisses through
 * AppState, then shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class NoticeDetailFailTask implements Runnable {
	private final Activity activity;
	final NoticeDetailCallback2 owner;
	
	NoticeDetailFailTask(NoticeDetailCallback2 owner, Activity activity){
		this.owner = owner;
		this.activity = activity;
	}
    
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
