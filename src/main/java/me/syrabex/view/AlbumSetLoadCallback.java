/*
 * Handles an album-set list fetch for one index and hands the outcome to the UI thread.
 * AlbumSetOpenTask runs when both the HTTP and body status are 200, and AlbumSetErrorTask when
 * only the body status differs. AlbumSetNetworkErrorTask runs on any other HTTP status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumSetLoadCallback implements TaskCallback {
	final ModelHomePageActivity activity;
	private final int position;

	AlbumSetLoadCallback(ModelHomePageActivity act,
			int position) {
		this.activity = act;
		this.position = position;
	}

	@Override
	public void onTaskResult(int statusCode,
			BaseResponse baseResponse) {
		GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) baseResponse;
		if (statusCode == 200) {
			if (response.status == 200)
				this.activity
						.runOnUiThread(new AlbumSetOpenTask(this,
								response, this.position));
			else
				this.activity
						.runOnUiThread(new AlbumSetErrorTask(this,
								response));
		} else {
			this.activity.runOnUiThread(new AlbumSetNetworkErrorTask(this));
		}
	}
}
