/*
 * Receives the account-balance query result and reports it to the activity through uiHandler:
 * message 1 after storing resp.body as balance, and message 2 on any failure.
 */
package me.syrabex.view.goods;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyMoneyCallback implements TaskCallback {
	final PayGoodstActivity activity;

	MyMoneyCallback(PayGoodstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int result, BaseResponse response) {
		if (result != 200) {
			this.activity.errorMsg = PayGoodstActivity.wfresult;
			this.activity.uiHandler.sendEmptyMessage(2);
			return;
		}
		GetMyMoneyResponse resp = (GetMyMoneyResponse) response;
		// The server text is copied before the status check, so a non-200 status reaches message 2
		// with that text.
		this.activity.errorMsg = resp.msg;
		if (resp.status == 200) {
			this.activity.balance = resp.body;
			this.activity.uiHandler.sendEmptyMessage(1);
			return;
		}
		this.activity.uiHandler.sendEmptyMessage(2);
	}
}
