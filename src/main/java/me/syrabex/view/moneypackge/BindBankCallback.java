/*
 * Handles the bind-card result for BindBankActivity. It sets the activity's message text, then
 * sends its handler 1 on success, 406 for status 405 or 406, and 2 otherwise.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BindCardResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BindBankCallback implements TaskCallback {
	
	final BindBankActivity activity;
	
	BindBankCallback(BindBankActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTaskResult(int result, BaseResponse response) {
			if (result == 200) {
				BindCardResponse loginresponse = (BindCardResponse)response;
				// msg is stored first so the 406 and error paths show the server's text; the
				// success path then overwrites it with a fixed message.
				activity.message = loginresponse.msg;
				if (loginresponse.status == 200) {
					activity.message = "绑定成功";
					activity.handler.sendEmptyMessage(1);
				} else if (loginresponse.status == 406|| loginresponse.status == 405) {
					activity.handler.sendEmptyMessage(406);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			} else {
				// When the transport result is not 200, the activity's wfresult text is shown
				// instead of a server message.
				activity.message = activity.wfresult;
				activity.handler.sendEmptyMessage(2);
			}
		}
	
}
