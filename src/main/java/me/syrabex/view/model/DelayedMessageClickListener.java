/*
 * On click, posts empty message 0 to the activity's handler after a 200 millisecond delay rather
 * than at once.
 */
package me.syrabex.view.model;

import android.view.View;

class DelayedMessageClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity activity;

	DelayedMessageClickListener(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessageDelayed(0, 200);
	}

}
