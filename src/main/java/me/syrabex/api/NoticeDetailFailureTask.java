/*
 * UI-thread step for a notice-detail request whose HTTP status wasn't 200: it ends the AppState
 * display for the activity and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class NoticeDetailFailureTask implements Runnable {
	private final Activity activity;
	final NoticeDetailListener2 listener;
	NoticeDetailFailureTask(NoticeDetailListener2 listener, Activity activity) { this.listener = listener; this.activity = activity; }
	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showNetworkError();
	}
}
