/*
 * Handles a reply typed as FavAlbumsSetResponse for AlbumSetDetailActivity and runs the matching
 * Runnable on the UI thread. Success updates the screen and a body error shows the server message.
 */
package me.syrabex.view;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FavAlbumsCallback implements TaskCallback {
	final AlbumSetDetailActivity activity;

	FavAlbumsCallback(AlbumSetDetailActivity albumSetDetailActivity) {
		this.activity = albumSetDetailActivity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse result) {
		if (statusCode == 200) {
			FavAlbumsSetResponse rep = (FavAlbumsSetResponse) result;
			if (rep.status == 200) {
				activity.runOnUiThread(new FavAlbumsUpdateTask(this, rep));
			} else
				activity.runOnUiThread(new FavAlbumsMessageRunnable(this, rep));
		} else {

			// An HTTP failure shows no message here; only DismissRunnable runs.
			activity.runOnUiThread(new DismissRunnable(this));
		}
	}

	
}
