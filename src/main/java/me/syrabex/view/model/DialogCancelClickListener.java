/*
 * Cancel button for a dialog on the icon screen; a click only dismisses the dialog it was built
 * with.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	private final Dialog dialog;
	DialogCancelClickListener(MDPerfectIconActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
