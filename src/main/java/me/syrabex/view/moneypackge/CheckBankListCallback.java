/*
 * Loads CheckActivity's allBindInfos from a bank card list response and messages the activity
 * handler: 3 shows the list, and 2 toasts pendingText.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CheckBankListCallback implements TaskCallback {
	
	final CheckActivity activity;
	
	CheckBankListCallback(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int result, BaseResponse response) {
		if (result == 200) {
			BankCardListResponse list = (BankCardListResponse) response;
			activity.pendingText = list.msg;
			if (list.status == 200) {
				// Clearing first means each load replaces the cards instead of adding duplicates.
				activity.allBindInfos.clear();
				activity.allBindInfos.addAll(list.body);
				activity.handler.sendEmptyMessage(3);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			// When the transport result is not 200, wfresult takes the place of the server
			// message.
			activity.pendingText = activity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
