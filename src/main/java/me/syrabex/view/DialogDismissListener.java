/*
 * Click listener that closes the given MDPhotoActivity dialog and does nothing else.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final MDPhotoActivity activity;
	private final Dialog dialog;

	DialogDismissListener(MDPhotoActivity act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
