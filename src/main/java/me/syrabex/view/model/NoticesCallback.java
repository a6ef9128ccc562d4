/*
 * Handles a notice search reply for MDSearchActivity. It calls dismissOnUiThread first, then
 * appends the found notices to noticeJobs and sends what to the handler; the subclasses choose 6
 * or 9.
 */
package me.syrabex.view.model;

import com.model.main.data.model.FindNoticeResponse;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * 通告查找结果，首页（handler 消息 6）
 */
class NoticesCallback implements TaskCallback {
	final MDSearchActivity activity;
	/** 成功时发给 handler 的消息 */
	final int what;

	NoticesCallback(MDSearchActivity activity) {
		this(activity, 6);
	}

	NoticesCallback(MDSearchActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onTaskResult(int status, BaseResponse response) {
		FindNoticeResponse result = (FindNoticeResponse) response;
		AppState.getInstance().dismissOnUiThread(activity);
		if (status == 200) {
			activity.extraText = result.msg;
			if (result.status == 200) {
				// Results are only appended here, so a new search must empty noticeJobs before it
				// asks.
				activity.noticeJobs.addAll(result.body);
				activity.handler.sendEmptyMessage(what);
				return;
			}
		} else {
			activity.extraText = MDSearchActivity.wfresult;
		}
		// On any failure firstLoad is set again so scrolling to the end can retry, and the handler
		// gets 2.
		activity.firstLoad = true;
		activity.handler.sendEmptyMessage(2);
	}
}
