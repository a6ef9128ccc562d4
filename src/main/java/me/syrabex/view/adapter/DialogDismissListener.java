/*
 * Closes the time picker dialog on cancel, leaving the notice and the adapter's picked hour and
 * minute untouched.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final AlarmTimeClickListener parent;
	private final Dialog dialog;

	DialogDismissListener(AlarmTimeClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v2) {
		dialog.dismiss();
	}
}
