/*
 * Reports a notice-list reply whose body status is not 200. BusinessNoticeListResultHandler posts
 * it to the UI thread, where it dismisses through AppState for the stored activity and toasts the
 * body's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetBusinessNoticeListResponse;

import me.syrabex.util.AppUtils;

class BusinessNoticeListErrorTask implements Runnable {
	private final Activity activity;
	private final GetBusinessNoticeListResponse response;
	final BusinessNoticeListResultHandler handler;

	BusinessNoticeListErrorTask(BusinessNoticeListResultHandler handler,
			Activity activity, GetBusinessNoticeListResponse response) {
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
