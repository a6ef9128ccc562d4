/*
 * Sends the result of a BindingPayActivity bind request to one of three runnables on the UI
 * thread. Success closes the screen, a non-200 status toasts the server message, and a transport
 * failure shows the network error.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BindCardResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BindingPayCallback implements TaskCallback {
	
	final BindingPayActivity activity;
	
	BindingPayCallback(BindingPayActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTaskResult(int result, BaseResponse response) {
			if (result == 200) {
				BindCardResponse loginresponse = (BindCardResponse)response;
				if (loginresponse.status == 200) {
					activity.runOnUiThread(new BindingPaySuccessRunnable(this));
				} else {
					activity.runOnUiThread(new BindingPayErrorRunnable(this, loginresponse));
				}
			} else {
				activity.runOnUiThread(new BindingPayDismissRunnable(this));
			}
		}
	
}
