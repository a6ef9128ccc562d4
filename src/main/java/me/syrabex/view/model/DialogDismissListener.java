/*
 * Dismisses the dialog passed at construction when clicked; it is tied to
 * MDAnnouncementDetailActivity but reads nothing from it.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	private final Dialog dialog;
	DialogDismissListener(MDAnnouncementDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
