/*
 * Runs on the UI thread when the server answered the business-detail request with a status other
 * than 200. It calls AppState's dismissOnUiThread for the activity, then shows the response's msg
 * through AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.GetBusinessDetailResponse;

import me.syrabex.util.AppUtils;

//Failed
class BusinessDetailErrorTask3 implements Runnable {
	private final GetBusinessDetailResponse response;
	private final Activity activity;
	final BusinessDetailCallback owner;
	
	BusinessDetailErrorTask3(BusinessDetailCallback owner, Activity activity, GetBusinessDetailResponse response){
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
