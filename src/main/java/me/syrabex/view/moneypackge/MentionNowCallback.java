/*
 * Handles the balance request for MentionNowActivity. msg is stored as pendingInput, and status
 * 200 stores body as amount and sends 1. Statuses 405 and 406 send 406, and other statuses and
 * transport failures send 2.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MentionNowCallback implements TaskCallback {
	
	final MentionNowActivity activity;
	
	MentionNowCallback(MentionNowActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTaskResult(int result, BaseResponse response) {
			if (result == 200) {
				GetMyMoneyResponse myMoneyResponse = (GetMyMoneyResponse) response;
				activity.pendingInput = myMoneyResponse.msg;
				if (myMoneyResponse.status == 200) {
					// amount is stored raw; the handler divides it by 100 before showing it.
					activity.amount  = myMoneyResponse.body;
					activity.handler.sendEmptyMessage(1);
				} else if (myMoneyResponse.status == 406 || myMoneyResponse.status == 405) {
					activity.handler.sendEmptyMessage(406);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			} else {
				// When the transport result is not 200, wfresult takes the place of the server
				// text.
				activity.pendingInput = activity.wfresult;
				activity.handler.sendEmptyMessage(2);
			}
		}
	
}
