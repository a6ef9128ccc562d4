/*
 * Drives CheckandUpdateActivity's code button and result toasts by message code. Code 1 disables
 * and greys the button, and 2 re-enables it and toasts remark. Code 3 only toasts remark, and 4
 * toasts success and finishes this screen and three other pay-password screens.
 */
package me.syrabex.view.moneypackge;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class ButtonStateHandler extends Handler {
	
	final CheckandUpdateActivity activity;
	
	ButtonStateHandler(CheckandUpdateActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.codeButton.setEnabled(false);
				activity.codeButton.setBackgroundColor(Color.parseColor("#8B8B83"));
				// The density is cast to int before multiplying, so at density 1.5 the padding is
				// 15 × 1 = 15 px.
				activity.codeButton.setPadding(15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density);
				break;

			case 2:
				activity.codeButton.setEnabled(true);
				activity.codeButton.setBackgroundResource(R.drawable.btn_red_bgs);
				activity.codeButton.setPadding(15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density, 15 * (int) activity.dm.density);
				AppUtils.showToastWithDefault("", activity.remark);
				break;

			case 3:
				AppUtils.showToastWithDefault("", activity.remark);
				break;

			case 4:
				AppUtils.showToastWithDefault("", "设置成功");
				// The static instance of each of these screens must be set when message 4 arrives.
				CheckAccountActivity.instance.finish();
				CheckActivity.instance.finish();
				UpdatePayPassActivity.instance.finish();
				activity.finish();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
}
