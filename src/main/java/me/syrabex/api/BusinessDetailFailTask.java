/*
 * Posted to the UI thread when the business-detail request failed in transport or came back with
 * no usable response. It dismisses through AppState and then shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

//Network failed
class BusinessDetailFailTask implements Runnable {
	private final Activity activity;
	final BusinessDetailCallback owner;
	
	BusinessDetailFailTask(BusinessDetailCallback owner, Activity activity){
		this.owner = owner;
		this.activity = activity;
	}
    
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
