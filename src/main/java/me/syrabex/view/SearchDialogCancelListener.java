/*
 * Cancelling the search dialog hides the keyboard for the clicked view, dismisses the dialog and
 * shows ConversationListActivity's searchLayout again.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class SearchDialogCancelListener implements View.OnClickListener {
	final ConversationListActivity activity;
	private final Dialog dialog;

	SearchDialogCancelListener(ConversationListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		dialog.dismiss();
		activity.searchLayout.setVisibility(View.VISIBLE);
	}
}
