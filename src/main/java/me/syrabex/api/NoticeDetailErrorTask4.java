/*
 * Runs on the UI thread when the notice-detail request got a server status other than 200. It
 * dismisses through AppState and shows the response's msg with AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeDetailErrorTask4 implements Runnable {
	private final GetNoticeDetailResponse response;
	private final Activity activity;
	final NoticeDetailCallback2 owner;
	
	NoticeDetailErrorTask4(NoticeDetailCallback2 owner, Activity activity, GetNoticeDetailResponse response){
		this.owner = owner;
		this.activity = activity;
		this.response = response;
	}
	
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
	}
}
