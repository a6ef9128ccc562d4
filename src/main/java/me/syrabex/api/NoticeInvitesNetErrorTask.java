/*
 * Reports an invites request whose HTTP code was not 200 by dismissing through AppState and
 * showing the generic network error on the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class NoticeInvitesNetErrorTask implements Runnable {
	private final Activity activity;
	final NoticeInvitesResultHandler handler;

	NoticeInvitesNetErrorTask(NoticeInvitesResultHandler handler,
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
