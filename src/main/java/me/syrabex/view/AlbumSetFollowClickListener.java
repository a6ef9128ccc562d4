/*
 * Handles a tap by requesting user info for the owner of the album set draft held in AppState and
 * passing the result to a ShareUserCallback along with this listener and its dialog; UserID is
 * unboxed, so a null owner ID throws.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;

class AlbumSetFollowClickListener implements View.OnClickListener{
	
	final AlbumSetDetailActivity activity;
	
	private final Dialog dialog;
	
	AlbumSetFollowClickListener(final AlbumSetDetailActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		UserService.instance.getUserInfo(AppState.getInstance().albumSetDraft.UserID.longValue(), new ShareUserCallback(this, dialog));
	}

}
