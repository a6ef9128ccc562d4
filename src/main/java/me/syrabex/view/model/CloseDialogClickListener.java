/*
 * Click handler whose only action is dismissing the dialog passed to its constructor; the activity
 * is left untouched.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final MDAuthenticationActivity activity;
	private final Dialog dialog;
	CloseDialogClickListener(MDAuthenticationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
