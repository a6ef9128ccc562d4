/*
 * Click listener that closes the given ModelHomePageActivity dialog and does nothing else.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class ModelHomeDismissListener implements View.OnClickListener {
	final ModelHomePageActivity activity;
	private final Dialog dialog;

	ModelHomeDismissListener(ModelHomePageActivity act,
			Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
