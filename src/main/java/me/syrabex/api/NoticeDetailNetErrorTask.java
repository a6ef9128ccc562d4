/*
 * Handles a notice-detail request whose HTTP code was not 200: it dismisses through AppState and
 * shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class NoticeDetailNetErrorTask implements Runnable {
	private final Activity activity;
	final NoticeDetailResultHandler handler;

	NoticeDetailNetErrorTask(NoticeDetailResultHandler handler,
			Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(this.activity);
		AppUtils.showNetworkError();
	}
}
