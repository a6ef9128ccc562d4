/*
 * Every click calls the activity's showMoreDialog, whichever view was clicked.
 */
package me.syrabex.view;

import android.view.View;

class BNAuthenticationCancelListener implements View.OnClickListener {
	final AlbumSetDetailActivity activity;

	BNAuthenticationCancelListener(AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
        activity.showMoreDialog();
	}
}
