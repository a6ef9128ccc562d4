/*
 * Dismisses the given dialog on click. It takes any Activity rather than one screen type, so any
 * screen can reuse it.
 */
package me.syrabex.view.model;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final Activity activity;
	private final Dialog dialog;
	DialogCancelListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
