/*
 * Passes only the set ID to UserService.report and leaves the other three arguments null; unlike
 * ReportClickListener, it has no dialog to close.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.api.UserService;

/** PhotoDetailActivity's report button reports the album set. */
class ReportClickListener2 implements View.OnClickListener {
	final PhotoDetailActivity activity;

	ReportClickListener2(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserService.getInstance().report(null, null, activity.albumsSet.ID, null);
	}
}
