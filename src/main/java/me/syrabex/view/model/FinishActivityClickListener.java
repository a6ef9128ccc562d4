/*
 * Click handler that closes the icon screen by calling finish on the activity it was built with.
 */
package me.syrabex.view.model;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	FinishActivityClickListener(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
