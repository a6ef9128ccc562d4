/*
 * Runs on the UI thread after a successful user album-set list. It dismisses through AppState,
 * stores the sets in AppState.albumSetsA and starts MyAlbumSetActivity with the user ID as the
 * long extra "userID".
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.view.MyAlbumSetActivity;

class OpenUserAlbumSetTask implements Runnable {
	final UserAlbumSetListCallback parent;
	private final Activity activity;
	private final GetAlbumsSetListResponse rsp;
	private final long userID;

	OpenUserAlbumSetTask(UserAlbumSetListCallback parent, Activity activity,
			GetAlbumsSetListResponse rsp, long userId) {
		this.parent = parent;
		this.activity = activity;
		this.rsp = rsp;
		this.userID = userId;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		// Unlike OpenMyPhotoTask, this replaces the list reference, so earlier holders keep the
		// old list.
		AppState.getInstance().albumSetsA = rsp.body;

		Intent intent = new Intent();
		intent.setClass(activity, MyAlbumSetActivity.class);
		intent.putExtra("userID", userID);
		activity.startActivity(intent);
	}

}
