/*
 * Dismisses the given dialog when the view it is attached to is clicked; the owner reference is
 * only stored.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MemoClickListener owner;

	DismissClickListener(MemoClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
