/*
 * UI-thread step for a business-detail reply that decoded but carried a non-200 server status: it
 * ends what AppState.showOnUiThread began for the activity, then shows the reply's msg through
 * AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.guest.GetBusinessDetailResponse;

import me.syrabex.util.AppUtils;

class BusinessDetailErrorTask2 implements Runnable {
	private final Activity activity;
	final BusinessDetailListener listener;
	private final GetBusinessDetailResponse response;
	BusinessDetailErrorTask2(BusinessDetailListener listener, Activity activity, GetBusinessDetailResponse response) { this.listener = listener; this.activity = activity; this.response = response; }
	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showToastWithDefault("", response.msg);
	}
}
