/*
 * Click handler that calls uploadHeaderBack on the icon activity, the same call
 * UserInfoResultCallback makes after a head image update.
 */
package me.syrabex.view.model;

import android.view.View;

class PerfectIconRefreshClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	PerfectIconRefreshClickListener(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadHeaderBack();
	}
}
