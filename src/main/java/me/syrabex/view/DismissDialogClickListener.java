/*
 * Holds the home page activity and the dialog given at construction; a click calls dismiss on that
 * dialog and changes nothing else.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

// Dialog button listener: dismisses the dialog.
class DismissDialogClickListener  implements View.OnClickListener{
	final ModelHomePageActivity activity;
	private final Dialog dialog;
	DismissDialogClickListener(ModelHomePageActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
