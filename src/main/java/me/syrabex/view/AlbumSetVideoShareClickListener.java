/*
 * Share-button handler that fetches user info for the AppState draft's UserID and hands the dialog
 * to AlbumSetVideoUserInfoCallback, which opens the share screen and closes the dialog, so the
 * dialog stays open until the reply.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;

class AlbumSetVideoShareClickListener implements View.OnClickListener {
	
	final AlbumSetVideoDetailActivity activity;
	private final Dialog dialog;
	
	AlbumSetVideoShareClickListener(final AlbumSetVideoDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		UserService.instance.getUserInfo(AppState.getInstance().albumSetDraft.UserID, new AlbumSetVideoUserInfoCallback(this, dialog));
	}
}
