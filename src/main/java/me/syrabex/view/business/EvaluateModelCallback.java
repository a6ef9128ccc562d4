/*
 * Handles the server reply to an evaluation submission and routes it to the evaluation screen's UI
 * handler as a message code.
 */
package me.syrabex.view.business;

import com.model.main.data.business.EvaluateModelResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class EvaluateModelCallback implements TaskCallback {

	final EvaluationModelActivity activity;
	EvaluateModelCallback(EvaluationModelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		// The cast comes before the status check, but the response is read only when statusCode is
		// 200.
		final EvaluateModelResponse resp = (EvaluateModelResponse) response;
		if (statusCode == 200) {
			// is_comment holds the text that the handler shows later: the server's msg on HTTP
			// 200, otherwise the activity's fallback text.
			activity.is_comment = resp.msg;
			if (resp.status == 200) {
				activity.uiHandler.sendEmptyMessage(5);
			} else if (resp.status == 406 || resp.status == 405) {
				activity.uiHandler.sendEmptyMessage(406);
			} else {
				activity.uiHandler.sendEmptyMessage(2);
			}
		} else {
			activity.is_comment = EvaluationModelActivity.wfresult;
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

}
