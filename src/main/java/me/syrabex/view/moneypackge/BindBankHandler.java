/*
 * Turns result codes posted to BindBankActivity into feedback for the user, showing the activity's
 * current message for each known code.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class BindBankHandler extends Handler {
	public BindBankHandler(BindBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 1 shows the message and closes the screen, 2 only shows it, and 406 shows it and
		// then calls exitActivity. Other codes do nothing here.
		switch (msg.what) {
		case 1:
			AppUtils.showToastWithDefault("", activity.message);
			activity.finish();
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.message);
			break;
		case 406:
			AppUtils.showToastWithDefault("", activity.message);
			activity.exitActivity(activity);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	final BindBankActivity activity;
}
