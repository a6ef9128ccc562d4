/*
 * Click handler that only closes the dialog it was built with, leaving the activity untouched.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
	MyPhotoActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener2(MyPhotoActivity myPhotoActivity, Dialog dialog) {
		this.activity=myPhotoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
