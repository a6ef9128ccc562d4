/*
 * Receives the balance query result for the deposit screen and passes it to the UI handler. It
 * sends 1 after storing the balance and 2 on any failure.
 */
package me.syrabex.view.business;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class GetMyMoneyCallback implements TaskCallback {

	final DepositTrustActivity activity;
	GetMyMoneyCallback(DepositTrustActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if (statusCode == 200) {
			final GetMyMoneyResponse resp = (GetMyMoneyResponse) response;
			// channelName keeps the server message even on success. Message 2 shows it, and on an
			// HTTP failure it gets the activity's fallback text instead.
			activity.channelName = resp.msg;
			if (resp.status == 200) {
				// balance is set before the message is sent, so the handler reads the new value.
				activity.balance = resp.body;
				activity.uiHandler.sendEmptyMessage(1);
			} else {
				activity.uiHandler.sendEmptyMessage(2);
			}
		} else {
			activity.channelName = DepositTrustActivity.wfresult;
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

}
