/*
 * Closes the ActionDialog2 passed to the constructor each time the attached view is clicked.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.widget.ActionDialog2;

class DismissWidgetClickListener implements View.OnClickListener {
	
	/**
	 * Held for the listener's lifetime; onClick only calls dismiss on it.
	 */
	private final ActionDialog2 dialog;
	final BNDetaileActivity activity;

	DismissWidgetClickListener(BNDetaileActivity activity, ActionDialog2 dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
