/*
 * Runs on the UI thread when the my-photos list request fails at the HTTP level. It dismisses
 * through AppState, then shows the network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class ShowMyPhotoListNetworkError implements Runnable {
	private final Activity activity;
	final MyPhotoListCallback parent;

	ShowMyPhotoListNetworkError(MyPhotoListCallback parent, Activity activity) {
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showNetworkError();
	}

}
