/*
 * Closes the dialog it was built with when the bound view is clicked; no request is sent and no
 * user data changes.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	
	final MDDetaileActivity activity;
	private final Dialog dialog;
	
	CloseDialogListener(MDDetaileActivity a, Dialog b) {
		activity = a;
		dialog = b;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
