/*
 * Applies results from GetMyMoneyCallback on the UI thread. what=1 refreshes the balance checkbox,
 * text and pay state, and what=2 shows the stored server or fallback message.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class DepositTrustMoneyHandler extends Handler {

	final DepositTrustActivity activity;

	DepositTrustMoneyHandler(DepositTrustActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// balance is in hundredths. Any positive value enables the checkbox; for example, 1
			// gives 0.01. Zero or less unchecks the box and locks it.
			if (activity.balance.longValue() / 100f > 0) {
				activity.selectCheckBox.setClickable(true);
			} else {
				activity.selectCheckBox.setChecked(false);
				activity.selectCheckBox.setClickable(false);
			}
			activity.balanceText.setText(AppUtils.formatDecimal(activity.balance.longValue() / 100f) + "元");
			// Runs last, so it sees the checkbox state that was just set.
			activity.refreshPayState();
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.channelName);
			break;
		}
		super.handleMessage(msg);
	}
}
