/*
 * Receives the bank card list result for UpdatePayPassActivity and posts one of three runnables to
 * the activity's UI thread, so that all view work happens there.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BankCardListCallback implements TaskCallback {
	
	final UpdatePayPassActivity activity;
	
	BankCardListCallback(UpdatePayPassActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTaskResult(int result, BaseResponse response) {
			// result is the transport outcome and status is the server's own code, so both must be
			// 200 to reach the success path.
			if (result == 200) {
				BankCardListResponse loginresponse = (BankCardListResponse)response;
				if (loginresponse.status == 200) {
					activity.runOnUiThread(new BankCardFlagRunnable(this, loginresponse));
				} else {
					activity.runOnUiThread(new BankCardErrorRunnable(this, loginresponse));
				}
			} else {
				// The response is not read on this path.
				activity.runOnUiThread(new BankCardDismissRunnable(this));
			}
		}
	
}
