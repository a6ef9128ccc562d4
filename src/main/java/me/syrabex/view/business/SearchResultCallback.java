/*
 * Handles the reply for the first page of a model search, on the initial load or after a filter
 * change, and tells loadHandler the outcome.
 */
package me.syrabex.view.business;

import com.model.main.data.business.BusinessFindModelResponse;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

// first page of a model search (initial load and reload after a filter change)
class SearchResultCallback implements TaskCallback {
	final SelectMDforSearchActivity activity;

	SearchResultCallback(SelectMDforSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int bizcode, BaseResponse response) {
		// The waiting dialog is dismissed before the reply is examined, whatever the outcome.
		AppState.getInstance().dismissOnUiThread(activity);
		final BusinessFindModelResponse res = (BusinessFindModelResponse) response;
		// A status of 200 adds the body and sends 1, and 406 sends 406. Any other status, or a
		// bizcode other than 200 (with wfresult as the message), sets needsLoad so a later filter
		// pick can retry, then sends 2.
		if (bizcode == 200) {
			activity.extraValue = res.msg;
			if (res.status == 200) {
				activity.userList.addAll(res.body);
				activity.loadHandler.sendEmptyMessage(1);
			} else if (res.status == 406) {
				activity.loadHandler.sendEmptyMessage(406);
			} else {
				activity.needsLoad = true;
				activity.loadHandler.sendEmptyMessage(2);
			}
		} else {
			activity.needsLoad = true;
			activity.extraValue = SelectMDforSearchActivity.wfresult;
			activity.loadHandler.sendEmptyMessage(2);
		}
	}
}
