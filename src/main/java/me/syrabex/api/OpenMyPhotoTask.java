/*
 * Runs on the UI thread after a successful my-photos list. It dismisses through AppState, replaces
 * the contents of AppState.albumSetsB with the returned sets and starts MyPhotoActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.view.MyPhotoActivity;

class OpenMyPhotoTask implements Runnable {
	private final Activity activity;
	private final GetAlbumsSetListResponse rsp;
	final MyPhotoListCallback parent;

	OpenMyPhotoTask(MyPhotoListCallback parent, Activity activity,
			GetAlbumsSetListResponse rsp) {
		this.parent = parent;
		this.activity = activity;
		this.rsp = rsp;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		// The list is cleared and refilled in place rather than reassigned, so anything holding a
		// reference to it sees the new sets.
		AppState.getInstance().albumSetsB.clear();
		AppState.getInstance().albumSetsB.addAll(rsp.body);

		Intent intent = new Intent();
		intent.setClass(activity, MyPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
