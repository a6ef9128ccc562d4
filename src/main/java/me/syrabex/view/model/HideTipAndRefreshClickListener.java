/*
 * Confirms the delete tip: hides it, then deletes the selected albums even though fewer than six
 * will remain.
 */
package me.syrabex.view.model;

import android.view.View;

class HideTipAndRefreshClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity activity;

	HideTipAndRefreshClickListener(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteTipLayout.setVisibility(View.GONE);
		activity.deleteSelected();
	}

}
