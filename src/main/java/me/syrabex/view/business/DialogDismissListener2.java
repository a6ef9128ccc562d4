/*
 * Click handler that only dismisses the given dialog; it changes no activity state.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {

	final DepositTrustActivity activity;
	DialogDismissListener2(DepositTrustActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
