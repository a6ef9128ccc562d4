/*
 * Shows the server message from a failed album removal response as a toast. RemoveAlbumCallback
 * posts this runnable to the UI thread.
 */
package me.syrabex.view.model;

import com.model.main.data.model.RemoveAlbumResponse;

import me.syrabex.util.AppUtils;

class RemoveAlbumErrorRunnable implements Runnable {

	final RemoveAlbumCallback removeAlbumCallback;

	private final RemoveAlbumResponse response;

	RemoveAlbumErrorRunnable(RemoveAlbumCallback removeAlbumCallback,
			RemoveAlbumResponse response) {
		this.removeAlbumCallback = removeAlbumCallback;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}

}
