/*
 * Click handler that ends the home page activity by calling finish on the stored reference.
 */
package me.syrabex.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	FinishClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
