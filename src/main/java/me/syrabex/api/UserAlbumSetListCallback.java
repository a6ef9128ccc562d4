/*
 * Routes the list from AlbumManager.openUserAlbumSets to a UI-thread runnable. Code and status
 * both 200 open the set screen for the kept userID, another status shows the server message, and
 * any other code shows a network error.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UserAlbumSetListCallback implements TaskCallback {
	private final Activity activity;
	final AlbumManager albumManager;
	private final long userID;

	UserAlbumSetListCallback(AlbumManager manager, Activity activity, long userID) {
		this.albumManager = manager;
		this.activity = activity;
		this.userID = userID;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// The cast comes before the code check. rsp is read only when code is 200, and
		// AlbumSetListCallback never pairs a 200 code with a null result.
		GetAlbumsSetListResponse rsp = (GetAlbumsSetListResponse) result;
		if (code == 200) {
			if (rsp.status == 200) {
				activity.runOnUiThread(new OpenUserAlbumSetTask(this, activity, rsp,
						userID));
			} else {
				activity.runOnUiThread(new ShowUserAlbumSetError(this, activity,
						rsp));
			}
		} else {
			activity.runOnUiThread(new ShowUserAlbumSetNetworkError(this,
					activity));
		}
	}

}
