/*
 * Posted to the UI thread after a successful update; setting the activity's errorMessageText to
 * GONE hides it and frees its layout space.
 */
package me.syrabex.view.model;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final UserInfoUpdateCallback callback;
	HideProgressRunnable(UserInfoUpdateCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.activity.errorMessageText.setVisibility(View.GONE);
	}
}
