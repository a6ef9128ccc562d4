package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

// the dialog's "保存" (save) button: keep the draft and leave
class DiscardDraftClickListener implements View.OnClickListener {
	final SendAnnouncementActivity activity;
	private final Dialog dialog;

	DiscardDraftClickListener(SendAnnouncementActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Saves first, then closes the dialog and the activity, so the draft is written while the
		// activity still exists.
		activity.saveNotice();
		dialog.dismiss();
		activity.finish();
	}
}
