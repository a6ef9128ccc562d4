/*
 * Stores the job's unit price when the money field loses focus.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.util.AppUtils;

class PriceFocusChangeListener implements View.OnFocusChangeListener {
	final SendAnnouncementActivity activity;

	PriceFocusChangeListener(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			return;
		String price = activity.moneyEdit.getText().toString().trim();
		if (price.equals(""))
			return;
		// Empty input is ignored, and a value over 100000 only shows a toast, leaving UnitPrice
		// unchanged. Otherwise yuan become fen, for example 150 becomes 15000.
		if (Long.parseLong(price) > 100000) {
			AppUtils.showToastWithDefault("", "报酬金额太多啦！不能超过100000哦！");
		} else {
			activity.currentJob.UnitPrice = Long.parseLong(price) * 100;
		}
	}
}
