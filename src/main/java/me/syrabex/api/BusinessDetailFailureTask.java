/*
 * UI-thread step for a business-detail lookup with no usable reply: it ends the AppState display
 * for the activity and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class BusinessDetailFailureTask implements Runnable {
	private final Activity activity;
	final BusinessDetailListener listener;
	BusinessDetailFailureTask(BusinessDetailListener listener, Activity activity) { this.listener = listener; this.activity = activity; }
	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showNetworkError();
	}
}
