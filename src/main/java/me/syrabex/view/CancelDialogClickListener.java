/*
 * Dialog button handler that only dismisses the dialog passed to its constructor and leaves the
 * activity untouched.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	private final Dialog dialog;
	CancelDialogClickListener(ModelHomePageActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
