/*
 * Counts down ResetPayPassActivity's send-code button. Each message 1 lowers countdownSeconds by
 * one and shows it, until a count of 1 or less restores the button, re-enables it and clears
 * countdownRunning.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;

class ResetPayPassCountdownHandler extends Handler {

	final ResetPayPassActivity activity;

	ResetPayPassCountdownHandler(ResetPayPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 倒计时
			// Starting from 60, set by SendChangeSmsCallback, the label shows 59 down to 1, and
			// the next message resets the button.
			if (activity.countdownSeconds <= 1){
				
				activity.sendCodeButton.setText("发送验证码");
				activity.countdownRunning = false;
				activity.sendCodeButton.setEnabled(true);
				activity.sendCodeButton.setBackgroundResource(R.drawable.btn_red_bgs);
				activity.sendCodeButton.setPadding((int) ResetPayPassActivity.dm.density*15,
						(int) ResetPayPassActivity.dm.density*15, (int) ResetPayPassActivity.dm.density*15,
						(int) ResetPayPassActivity.dm.density*15);
			}
			else {
				activity.countdownSeconds = activity.countdownSeconds - 1;
				activity.sendCodeButton.setText(activity.countdownSeconds
						+ "秒后发送");
			}

			break;
		}
		super.handleMessage(msg);
	}
}
