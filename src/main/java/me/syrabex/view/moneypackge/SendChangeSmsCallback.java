/*
 * Handles the reply to ResetPayPassActivity's SMS code request. Success starts a 60-second
 * countdown thread and disables the button through message 1. Server statuses 405 or 406 post 406
 * to exit the screen, and other failures post 2.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.user.SendChangeSmsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SendChangeSmsCallback implements TaskCallback{
	final ResetPayPassActivity activity;

	SendChangeSmsCallback(ResetPayPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int code, final BaseResponse result) {
		SendChangeSmsResponse rp = (SendChangeSmsResponse) result;
		if (code == 200) {
			activity.phoneNumber = rp.msg;
			if (rp.status == 200) {// 发送成功，开启发送验证码倒计时
				activity.countdownRunning = true;
				// The count must be set before the thread starts, because the countdown handler
				// decrements it from this value.
				activity.countdownSeconds = 60;
				(new Thread(activity.new ResetPayPassCountdown())).start();
				activity.resultHandler.sendEmptyMessage(1);
			} else {// 根据不同的返回码来执行不同的操作
				
				if (rp.status == 406 || rp.status == 405 ) {

					activity.resultHandler.sendEmptyMessage(406);
				} else {
					activity.resultHandler.sendEmptyMessage(2);
				}

			}
		} else {
			// 服务器错误处理
			activity.phoneNumber = ResetPayPassActivity.wfresult;
			activity.resultHandler.sendEmptyMessage(2);
		}
	}
}
