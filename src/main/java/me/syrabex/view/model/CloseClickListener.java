/*
 * Click handler that closes the credit photo management screen by finishing its activity.
 */
package me.syrabex.view.model;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity activity;

	CloseClickListener(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
