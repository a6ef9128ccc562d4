/*
 * Routes an album-set list result to the UI thread: an update runnable on full success, a toast
 * with the server message on a non-200 body status, and a network error when the transport code is
 * not 200.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumsSetTaskCallback implements TaskCallback {
	final BusinessHomePageBaseActivity activity;

	AlbumsSetTaskCallback(BusinessHomePageBaseActivity homePageActivity) {
		activity = homePageActivity;
	}

	public void onTaskResult(int statusCode, BaseResponse param) {
		// Casting a null param is allowed; the response is only read inside the 200 branch.
		final GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) param;
		if (statusCode == 200) {
			if (response.status == 200)
				activity.runOnUiThread(new AlbumsSetUpdateRunnable(this, response));
			else
				activity.runOnUiThread(new AlbumsSetErrorRunnable(this, response));
		} else
			activity.runOnUiThread(new AlbumsSetFailRunnable(this));
	}
}
