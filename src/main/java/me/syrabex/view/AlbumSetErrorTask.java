/*
 * Runs on the UI thread to toast the response's msg when AlbumSetLoadCallback gets a non-200
 * status in the response body.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class AlbumSetErrorTask implements Runnable {
	final AlbumSetLoadCallback parent;
	private final GetAlbumsSetListResponse response;

	AlbumSetErrorTask(AlbumSetLoadCallback parent,
			GetAlbumsSetListResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", this.response.msg);
	}
}
