/*
 * On the first tap, makes the money field focusable in touch mode, focuses it and calls shutShow.
 * Clearing moneyEditable means later taps do nothing.
 */
package me.syrabex.view.business;

import android.view.View;

class EditFocusClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;

	EditFocusClickListener(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.moneyEditable) {
			activity.moneyEditable = false;
			activity.moneyEdit.setFocusableInTouchMode(true);
			activity.moneyEdit.requestFocus();
			activity.shutShow(activity.moneyEdit);
		}
	}
}
