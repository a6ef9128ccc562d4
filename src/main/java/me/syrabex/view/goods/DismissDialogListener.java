/*
 * Click handler that only dismisses the dialog it was given; onClick does not use the stored
 * activity reference.
 */
package me.syrabex.view.goods;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {
	final PayGoodstActivity activity;
	private final Dialog dialog;

	DismissDialogListener(PayGoodstActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
