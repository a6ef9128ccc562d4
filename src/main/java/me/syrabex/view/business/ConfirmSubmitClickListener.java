/*
 * Camera button of the sending screen's picker dialog: it starts taking a photo, then dismisses
 * the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class ConfirmSubmitClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;
	private final Dialog dialog;

	ConfirmSubmitClickListener(SendAnnouncementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		dialog.dismiss();
	}
}
