/*
 * Shown when an invites reply carries a body status other than 200: on the UI thread it dismisses
 * through AppState for the activity and toasts that reply's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetNoticeInvitesResponse;

import me.syrabex.util.AppUtils;

class NoticeInvitesErrorTask implements Runnable {
	private final Activity activity;
	private final GetNoticeInvitesResponse response;
	final NoticeInvitesResultHandler handler;

	NoticeInvitesErrorTask(NoticeInvitesResultHandler handler,
			Activity activity, GetNoticeInvitesResponse response) {
		this.handler = handler;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(this.activity);
		AppUtils.showToastWithDefault("", this.response.msg);
	}
}
