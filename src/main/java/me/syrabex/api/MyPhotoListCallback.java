/*
 * Routes the list from AlbumManager.openMyPhotos to one of three UI-thread runnables. HTTP 200
 * with status 200 opens the photos screen, another status shows the server message, and any other
 * code shows a network error.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyPhotoListCallback implements TaskCallback {
	final AlbumManager albumManager;
	private final Activity activity;

	MyPhotoListCallback(AlbumManager manager, Activity activity) {
		this.albumManager = manager;
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// rsp is read only under code 200, and AlbumSetListCallback rewrites 200 to 500 whenever
		// it passes null.
		GetAlbumsSetListResponse rsp = (GetAlbumsSetListResponse) result;
		if (code == 200) {
			if (rsp.status == 200) {
				activity.runOnUiThread(new OpenMyPhotoTask(this, activity, rsp));
			} else {
				activity.runOnUiThread(new ShowMyPhotoListError(this, activity,
						rsp));
			}
		} else {
			activity.runOnUiThread(new ShowMyPhotoListNetworkError(this,
					activity));
		}
	}
}
