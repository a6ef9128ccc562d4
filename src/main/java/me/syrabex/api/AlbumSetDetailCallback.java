/*
 * Handles the album-set detail result requested by AlbumManager.openAlbumSet. On success it stores
 * the body in AppState.albumSetDraft and starts a detail activity; on failure it posts an error
 * runnable to the UI thread. The video detail activity is chosen when the first album's type text
 * contains "video". The plain one is chosen otherwise, including when the album list is null or
 * empty.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetAlbumsSetDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.AlbumSetDetailActivity;
import me.syrabex.view.AlbumSetVideoDetailActivity;

class AlbumSetDetailCallback implements TaskCallback {
	private final Activity activity;
	private final int crm;
	private final boolean delete;
	final AlbumManager albumManager;
	private final int mode;

	AlbumSetDetailCallback(AlbumManager manager, Activity activity, int mode,
			int crm, boolean delete) {
		this.albumManager = manager;
		this.activity = activity;
		this.mode = mode;
		this.crm = crm;
		this.delete = delete;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// Dismissing first means it happens on every path, errors included.
		AppState.getInstance().dismissOnUiThread(activity);

		// A non-200 HTTP code or a null result is treated as a network failure, and only after
		// both checks is the result cast.
		if (code == 200 && result != null) {
			GetAlbumsSetDetailResponse rsp = (GetAlbumsSetDetailResponse) result;
			// Any mode other than 1, 2 or 3 only dismisses and starts nothing.
			if (rsp.status == 200) {
				// mode 1 opens the detail for a result, 2 also finishes the caller, 3 additionally clears the top of the stack
				if (mode == 1) {
					AppState.getInstance().albumSetDraft = rsp.body;

					Intent intent = new Intent();

					if (rsp.body.Albums != null && rsp.body.Albums.size() > 0) {
						// Only the first album's AlbumsType is read, so it must be non-null. A set
						// whose first item is a video opens the video screen whatever the later
						// items are.
						if (rsp.body.Albums.get(0).AlbumsType.toString()
								.contains("video")) {
							intent.setClass(activity,
									AlbumSetVideoDetailActivity.class);
						} else {
							intent.setClass(activity,
									AlbumSetDetailActivity.class);
						}
					} else {
						intent.setClass(activity, AlbumSetDetailActivity.class);
					}
					
					// crm travels as the "flag" extra. isDel is added only when delete is true, so
					// otherwise the receiver finds it absent rather than false.
					intent.putExtra("flag", crm);
					if (delete) {
						intent.putExtra("isDel", delete);
						// Both branches in mode 1 use startActivityForResult with request code
						// 222, so delete only changes the extra.
						activity.startActivityForResult(intent, 222);
					} else {
						activity.startActivityForResult(intent, 222);
					}
				} else if (mode == 2) {
					AppState.getInstance().albumSetDraft = rsp.body;

					Intent intent = new Intent();

					if (rsp.body.Albums != null && rsp.body.Albums.size() > 0) {
						if (rsp.body.Albums.get(0).AlbumsType.toString()
								.contains("video")) {
							intent.setClass(activity,
									AlbumSetVideoDetailActivity.class);
						} else {
							intent.setClass(activity,
									AlbumSetDetailActivity.class);
						}
					} else {
						intent.setClass(activity, AlbumSetDetailActivity.class);
					}

					intent.putExtra("flag", crm);
					if (delete) {
						intent.putExtra("isDel", delete);
						activity.startActivityForResult(intent, 222);
					} else {
						// Without delete, mode 2 starts the screen without requesting a result,
						// and the caller is finished either way.
						activity.startActivity(intent);
					}
					activity.finish();
				} else if (mode == 3) {
					AppState.getInstance().albumSetDraft = rsp.body;
					Intent intent = new Intent();

					if (rsp.body.Albums != null && rsp.body.Albums.size() > 0) {
						if (rsp.body.Albums.get(0).AlbumsType.toString()
								.contains("video")) {
							intent.setClass(activity,
									AlbumSetVideoDetailActivity.class);
						} else {
							intent.setClass(activity,
									AlbumSetDetailActivity.class);
						}
					} else {
						intent.setClass(activity, AlbumSetDetailActivity.class);
					}

					intent.putExtra("flag", crm);
					// CLEAR_TOP makes Android drop the activities above an existing instance of
					// the target in the task instead of stacking a new one on them.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if (delete) {
						intent.putExtra("isDel", delete);
						activity.startActivityForResult(intent, 222);
					} else {
						activity.startActivity(intent);
					}
					activity.finish();
				}
			} else {
				// Status is not 200, so the server's msg is shown instead.
				activity.runOnUiThread(new ShowAlbumSetDetailError(this, rsp));
			}
		} else {
			activity.runOnUiThread(new ShowAlbumSetDetailNetworkError(this));
		}
	}

}
