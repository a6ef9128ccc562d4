/*
 * Puts MDPhotoActivity into edit mode when the dialog's confirm button is tapped. It shows cancel,
 * hides the menu button, flags the shared adapter and redraws it, then closes the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class MDPhotoConfirmClickListener implements View.OnClickListener {
	final MDPhotoActivity activity;
	private final Dialog dialog;

	MDPhotoConfirmClickListener(MDPhotoActivity act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.activity.cancelButton.setVisibility(View.VISIBLE);
		this.activity.menuButton.setVisibility(View.GONE);
		MDPhotoActivity.photoAdapter.setEditMode(true);
		MDPhotoActivity.photoAdapter.notifyDataSetChanged();
		this.dialog.dismiss();
	}
}
