/*
 * Sends the result of a BindingCarActivity bind request to one of three runnables on the UI
 * thread. Success closes the screen, a non-200 status toasts the server message, and a transport
 * failure shows the network error.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BindCardResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BindingCarCallback implements TaskCallback {
	
	final BindingCarActivity activity;
	
	BindingCarCallback(BindingCarActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onTaskResult(int result, BaseResponse response) {
			if (result == 200) {
				BindCardResponse loginresponse = (BindCardResponse)response;
				if (loginresponse.status == 200) {
					activity.runOnUiThread(new BindingCarSuccessRunnable(this));
				} else {
					activity.runOnUiThread(new BindingCarErrorRunnable(this, loginresponse));
				}
			} else {
				activity.runOnUiThread(new BindingCarDismissRunnable(this));
			}
		}
	
}
