/*
 * Steps CheckandUpdateActivity's verification-code countdown once for each message 1. It lowers
 * countdownSeconds and updates the button label, and at one second or less it restores the label,
 * clears running and re-enables the button.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;

class CountdownHandler extends Handler {
	
	final CheckandUpdateActivity activity;
	
	CountdownHandler(CheckandUpdateActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Example: starting at 60, the label shows 59 down to 1, and the message that
				// finds 1 restores the button without ever showing 0.
				if (activity.countdownSeconds <= 1) {
					activity.codeButton.setText("发送验证码");
					activity.running = false;
					activity.codeButton.setEnabled(true);
					activity.codeButton.setBackgroundResource(R.drawable.btn_red_bgs);
					activity.codeButton.setPadding(15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density);
				} else {
					activity.countdownSeconds--;
					activity.codeButton.setText("" + activity.countdownSeconds + "秒后发送");
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	
}
