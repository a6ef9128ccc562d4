/*
 * Dismisses the delete tip without deleting anything, so the current selection stays as it was.
 */
package me.syrabex.view.model;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity activity;

	HideTipClickListener(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteTipLayout.setVisibility(View.GONE);
	}

}
