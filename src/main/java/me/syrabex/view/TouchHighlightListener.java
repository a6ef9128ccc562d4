package me.syrabex.view;

import android.view.View;

import me.syrabex.api.AppState;

class TouchHighlightListener implements View.OnClickListener {
	final AlbumSetDetailActivity activity;

	TouchHighlightListener(AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        AppState.instance.handleDeepLink(activity,"goto://user."+activity.albumSet.UserID, true);
	}
}
