/*
 * Runs on the UI thread when a user's album-set list comes back with a status other than 200. It
 * dismisses through AppState first, then toasts the server's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ShowUserAlbumSetError implements Runnable {
	private final Activity activity;
	private final GetAlbumsSetListResponse rsp;
	final UserAlbumSetListCallback parent;

	ShowUserAlbumSetError(UserAlbumSetListCallback parent, Activity activity,
			GetAlbumsSetListResponse rsp) {
		this.parent = parent;
		this.activity = activity;
		this.rsp = rsp;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(activity);
		AppUtils.showToastWithDefault("", rsp.msg);
	}

}
