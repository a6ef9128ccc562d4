/*
 * Handles the reply to SetPayActivity's SMS code request. Status 200 starts a 60-second countdown
 * thread and posts 1, while every other status or code posts 2, and no status leads to 406 here.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.SendResetPaySmsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SetPaySmsCallback implements TaskCallback{
	final SetPayActivity activity;

	SetPaySmsCallback(SetPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int code, final BaseResponse result) {
		SendResetPaySmsResponse rp = (SendResetPaySmsResponse) result;
		if (code == 200) {
			activity.phoneNumber = rp.msg;
			if (rp.status == 200) {// 发送成功，开启发送验证码倒计时
				// Both fields are set before the thread starts, because SetPayCountdownHandler
				// counts down from them.
				activity.countdownRunning = true;
				activity.countdownSeconds = 60;
				(new Thread(activity.new SetPayCountdown())).start();
				activity.resultHandler.sendEmptyMessage(1);
			} else {
			
					activity.resultHandler.sendEmptyMessage(2);
			}
		} else {
			// 服务器错误处理
			activity.phoneNumber = SetPayActivity.wfresult;
			activity.resultHandler.sendEmptyMessage(2);
		}
	}
}
