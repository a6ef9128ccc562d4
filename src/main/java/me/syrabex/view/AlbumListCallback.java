/*
 * Receives the reply to an album list request for MyPhotoActivity and moves the UI work onto the
 * UI thread. Success appends the albums, a body error toasts the server message, and an HTTP
 * failure shows a network error.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumListCallback implements TaskCallback {
	final MyPhotoActivity activity;

	AlbumListCallback(MyPhotoActivity myPhotoActivity) {
		activity = myPhotoActivity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse result) {

		GetAlbumsSetListResponse rep = (GetAlbumsSetListResponse) result;
		// There are two checks: the HTTP status code first, then the status field inside the
		// response body. A reply counts as success only when both are 200.
		if (statusCode == 200) {
			if (rep.status == 200)
				activity
						.runOnUiThread(new UpdateAlbumListRunnable(this, rep));
			else
				activity
						.runOnUiThread(new ShowAlbumListMessageRunnable(
								this, rep));
		} else {
			activity.runOnUiThread(new ShowAlbumListErrorRunnable(
					this));
		}
	}

	
}
