/*
 * Handles the reset SMS request. On success it sets running, starts a 60-second countdown thread
 * and sends 1 to disable the code button; otherwise it sends 2 with remark set.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.SendResetPaySmsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SendResetSmsCallback2 implements TaskCallback {
	
	final CheckandUpdateActivity activity;
	
	SendResetSmsCallback2(CheckandUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int result, BaseResponse response) {
		SendResetPaySmsResponse sendSmsResponse = (SendResetPaySmsResponse) response;
		if (result == 200) {
			activity.remark = sendSmsResponse.msg;
			if (sendSmsResponse.status == 200) {
				// running and countdownSeconds are set before Thread.start, so the new thread sees
				// their new values.
				activity.running = true;
				activity.countdownSeconds = 60;
				new Thread(activity.new CountdownRunnable()).start();
				activity.messageHandler.sendEmptyMessage(1);
			} else {
				activity.messageHandler.sendEmptyMessage(2);
			}
		} else {
			// When the transport result is not 200, wfresult takes the place of the server
			// message.
			activity.remark = activity.wfresult;
			activity.messageHandler.sendEmptyMessage(2);
		}
	}
}
