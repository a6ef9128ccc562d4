/*
 * Closes the dialog it was built with whenever the attached view is clicked.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	
	/**
	 * Supplied by the creator and dismissed on each click.
	 */
	private final Dialog dialog;
	final BNDetaileActivity activity;

	DismissDialogClickListener(BNDetaileActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
