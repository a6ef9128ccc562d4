/*
 * Receives a task result for the activity that owns it. It stores the response message in the
 * activity's pendingInput, replaces the activity's allBindInfos list on success, and reports the
 * outcome through the activity's handler as message code 3, 406 or 2.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class MentionNowTaskListener implements TaskCallback {
	final MentionNowActivity activity;

	MentionNowTaskListener(MentionNowActivity mentionNowActivity2) {
		activity = mentionNowActivity2;
	}

	@Override
	public void onTaskResult(int taskType, BaseResponse response) {
		// Only task type 200 is read as a bank card list. Any other type counts as a failure and
		// gets the activity's wfresult text.
		if (taskType == 200) {
			BankCardListResponse bindresponse = (BankCardListResponse) response;
			activity.pendingInput = bindresponse.msg;
			if (bindresponse.status == 200) {
				// Clearing before addAll replaces the list instead of appending to it.
				activity.allBindInfos.clear();
				activity.allBindInfos.addAll(bindresponse.body);
				activity.handler.sendEmptyMessage(3);
			} else if (bindresponse.status == 406 || bindresponse.status == 405) {
				activity.handler.sendEmptyMessage(406);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			activity.pendingInput = MentionNowActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
