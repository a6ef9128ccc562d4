/*
 * Click handler that closes the home page activity by calling finish on it.
 */
package me.syrabex.view;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final ModelHomePageActivity activity;
	BackClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
