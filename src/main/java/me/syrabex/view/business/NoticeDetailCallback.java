/*
 * Receives the notice details for the evaluation screen. On success it stores them and asks the UI
 * handler to build the rows.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NoticeDetailCallback implements TaskCallback {

	final EvaluationModelActivity activity;
	NoticeDetailCallback(EvaluationModelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;
		if (statusCode == 200) {
			// The server msg is kept even on success, because message 2 shows it when the app
			// status is not 200.
			activity.is_comment = resp.msg;
			if (resp.status == 200) {
				// goodObj must be assigned before message 1, because the handler reads it and
				// finishes the screen when it is null.
				activity.goodObj = resp.body;
				activity.uiHandler.sendEmptyMessage(1);
			} else {
				activity.uiHandler.sendEmptyMessage(2);
			}
		} else {
			activity.is_comment = EvaluationModelActivity.wfresult;
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

}
