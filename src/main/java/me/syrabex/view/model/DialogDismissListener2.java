/*
 * Button for a dialog on the body profile screen; a click only dismisses the dialog passed to the
 * constructor.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
	final MDPerfectBodyActivity activity;
	private final Dialog dialog;

	DialogDismissListener2(MDPerfectBodyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
