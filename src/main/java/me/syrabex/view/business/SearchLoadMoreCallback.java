/*
 * Handles the reply for the next page of a model search and tells loadHandler what happened.
 */
package me.syrabex.view.business;

import com.model.main.data.business.BusinessFindModelResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

// next page of a model search, appended to the list
class SearchLoadMoreCallback implements TaskCallback {
	final SelectMDforSearchActivity activity;

	SearchLoadMoreCallback(SelectMDforSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int bizcode, BaseResponse response) {
		final BusinessFindModelResponse res = (BusinessFindModelResponse) response;
		// res is read only when bizcode is 200. A status of 200 appends the body and sends 5, and
		// 406 sends 406. Any other status, or a bizcode other than 200 (with wfresult as the
		// text), sets needsLoad so loading can be retried, then sends 2.
		if (bizcode == 200) {
			activity.extraValue = res.msg;
			if (res.status == 200) {
				activity.userList.addAll(res.body);
				activity.loadHandler.sendEmptyMessage(5);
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
