/*
 * Receives a BNSearchActivity user search and tells its handler how it went: message what on
 * success, message 2 on failure.
 */
package me.syrabex.view.business;

import com.model.main.data.model.FindModelResponse;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * 艺人查找结果，首页（handler 消息 1）
 */
class UserLoadCallback implements TaskCallback {
	final BNSearchActivity activity;
	/** 成功时发给 handler 的消息 */
	final int what;

	UserLoadCallback(BNSearchActivity activity) {
		this(activity, 1);
	}

	UserLoadCallback(BNSearchActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onTaskResult(int status, BaseResponse response) {
		FindModelResponse result = (FindModelResponse) response;
		AppState.getInstance().dismissOnUiThread(activity);
		if (status == 200) {
			// On a 200 transport, pendingText takes the server's msg even if the server status
			// fails; a transport failure uses BNSearchActivity.wfresult instead.
			activity.pendingText = result.msg;
			if (result.status == 200) {
				// Appends and never clears, so earlier pages stay in the list.
				activity.userList.addAll(result.body);
				activity.handler.sendEmptyMessage(what);
				return;
			}
		} else {
			activity.pendingText = BNSearchActivity.wfresult;
		}
		// Reached on either kind of failure; firstLoad is set again before message 2 is sent.
		activity.firstLoad = true;
		activity.handler.sendEmptyMessage(2);
	}
}
