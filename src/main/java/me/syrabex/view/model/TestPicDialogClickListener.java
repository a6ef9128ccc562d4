/*
 * Dialog button that opens TestPicActivity for a result with request code 33 and closes the
 * dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class TestPicDialogClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	private final Dialog dialog;
	TestPicDialogClickListener(MDPerfectIconActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity, TestPicActivity.class);
		// The static editedBitmap is cleared before launch, so the opened flow starts without a
		// bitmap from an earlier edit.
		EditMcardActivity.editedBitmap = null;
		activity.startActivityForResult(i, 33);
		dialog.dismiss();
	}
}
