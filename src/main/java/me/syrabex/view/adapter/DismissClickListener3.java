/*
 * Click listener that dismisses the Dialog it was constructed with; onClick does not use the
 * adapter reference it stores.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

	final UserListAdapter3 adapter;
	private final Dialog dialog;

	DismissClickListener3(UserListAdapter3 adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
