/*
 * Handles the reply to a request for an album set's favourite list, on success opening the list
 * screen and otherwise showing the server message or a network error, each through a UI-thread
 * runnable.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetFavResponse;
import com.model.main.entities.UserAlbumsFav;

import java.util.List;

import me.syrabex.data.BaseResponse;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoFavCallback implements TaskCallback {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoFavCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// Runs before any branch, so the dismissal happens on success and on both failure paths.
		AppState.instance.dismissOnUiThread(activity);
		if (code == 200) {
			GetAlbumsSetFavResponse response = (GetAlbumsSetFavResponse) result;
			if (response.status == 200) {
				final List<UserAlbumsFav> favs = response.body;
				activity.runOnUiThread(new AlbumSetVideoFavListRunnable(this, favs));
			} else {
				activity.runOnUiThread(new AlbumSetVideoFavErrorRunnable(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumSetVideoFavNetworkErrorRunnable(this));
		}
	}
}
