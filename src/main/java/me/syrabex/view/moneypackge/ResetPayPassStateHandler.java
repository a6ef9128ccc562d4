/*
 * Shows the outcome of ResetPayPassActivity's SMS and pay-password reset requests. Codes 1, 2 and
 * 406 come from SendChangeSmsCallback, and 3 and 4 from ResetPayPasswordCallback. The toasts read
 * phoneNumber, which holds the server message or wfresult.
 */
package me.syrabex.view.moneypackge;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class ResetPayPassStateHandler extends Handler {

	final ResetPayPassActivity activity;

	ResetPayPassStateHandler(ResetPayPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 发送成功
			activity.sendCodeButton.setEnabled(false);
			// Greys out the button while the countdown runs; ResetPayPassCountdownHandler restores
			// the red background when the countdown ends.
			activity.sendCodeButton.setBackgroundColor(Color.parseColor("#8B8B83"));
			activity.sendCodeButton.setPadding((int) ResetPayPassActivity.dm.density*15,
					(int) ResetPayPassActivity.dm.density*15, (int) ResetPayPassActivity.dm.density*15,
					(int) ResetPayPassActivity.dm.density*15);
			break;
		case 2:// 发送失败
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_red_bgs);
			activity.sendCodeButton.setPadding((int) ResetPayPassActivity.dm.density*15,
					(int) ResetPayPassActivity.dm.density*15, (int) ResetPayPassActivity.dm.density*15,
					(int) ResetPayPassActivity.dm.density*15);
			AppUtils.showToastWithDefault("", activity.phoneNumber);
			break;
		case 3: // 根据服务器返回的消息提示信息
			AppUtils.showToastWithDefault("", activity.phoneNumber);
			break;
		
		case 4://重置成功
			AppUtils.showToastWithDefault("", "重置成功");
			// When an UpdatePayPassActivity instance is open, it is closed as well as this
			// activity.
			if (UpdatePayPassActivity.instance != null) {
				UpdatePayPassActivity.instance.finish();
			}
			activity.finish();
			break;
		case 406:

			AppUtils.showToastWithDefault("", activity.phoneNumber);
			// Reached for server statuses 405 and 406 from the SMS request.
			activity.exitActivity(activity);
			break;
		}
		super.handleMessage(msg);
	}
}
