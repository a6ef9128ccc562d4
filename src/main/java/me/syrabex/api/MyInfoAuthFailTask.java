/*
 * Posted to the UI thread when the authentication info request failed in transport. It dismisses
 * through AppState, then shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class MyInfoAuthFailTask implements Runnable {
	private final Activity activity;
	final MyInfoAuthCallback owner;
	
	MyInfoAuthFailTask(MyInfoAuthCallback owner, Activity activity){
		this.owner = owner;
		this.activity = activity;
	}
    
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
