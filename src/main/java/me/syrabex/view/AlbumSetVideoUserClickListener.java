/*
 * Opens the album set owner's profile through AppState's deep-link handling, building a user link
 * from the set's UserID.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.api.AppState;

class AlbumSetVideoUserClickListener implements View.OnClickListener {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoUserClickListener(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppState.instance.handleDeepLink(activity, "goto://user." + activity.albumSet.UserID, true);
	}
}
