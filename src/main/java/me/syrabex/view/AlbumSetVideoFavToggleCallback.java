/*
 * Routes the reply to a favourite toggle on the video album set to a UI-thread runnable: the
 * toggle result on success, the server message on a non-200 status, or a network error when
 * transport fails.
 */
package me.syrabex.view;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoFavToggleCallback implements TaskCallback {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoFavToggleCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse result) {
		if (code == 200) {
			FavAlbumsSetResponse response = (FavAlbumsSetResponse) result;
			if (response.status == 200) {
				activity.runOnUiThread(new AlbumSetVideoFavToggleSuccessRunnable(this, response));
			} else {
				activity.runOnUiThread(new AlbumSetVideoFavToggleErrorRunnable(this, response));
			}
		} else {
			// return network error
			activity.runOnUiThread(new AlbumSetVideoFavToggleNetworkErrorRunnable(this));
		}
	}
}
