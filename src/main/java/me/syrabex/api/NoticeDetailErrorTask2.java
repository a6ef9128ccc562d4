/*
 * Posted to the UI thread when a notice-detail reply has a body status other than 200; it
 * dismisses through AppState for the activity and toasts the reply's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeDetailErrorTask2 implements Runnable {
	private final Activity activity;
	private final GetNoticeDetailResponse response;
	final NoticeDetailResultHandler handler;

	NoticeDetailErrorTask2(NoticeDetailResultHandler handler,
			Activity activity, GetNoticeDetailResponse response) {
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
