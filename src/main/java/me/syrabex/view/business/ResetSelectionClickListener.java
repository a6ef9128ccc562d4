/*
 * A dialog button that sets ImageUtils.cropMode back to 0 and closes the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class ResetSelectionClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;
	private final Dialog dialog;

	ResetSelectionClickListener(SendAnnouncementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// cropMode is static, so the reset is seen by every reader of ImageUtils.
		ImageUtils.cropMode = 0;
		dialog.dismiss();
	}
}
