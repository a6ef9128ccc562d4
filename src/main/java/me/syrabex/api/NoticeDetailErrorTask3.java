/*
 * UI-thread step for a notice-detail reply whose server status isn't 200: it ends the AppState
 * display begun by openNoticeDetail and shows the reply's msg through
 * AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.guest.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeDetailErrorTask3 implements Runnable {
	private final Activity activity;
	final NoticeDetailListener2 listener;
	private final GetNoticeDetailResponse response;
	NoticeDetailErrorTask3(NoticeDetailListener2 listener, Activity activity, GetNoticeDetailResponse response) { this.listener = listener; this.activity = activity; this.response = response; }
	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showToastWithDefault("", response.msg);
	}
}
