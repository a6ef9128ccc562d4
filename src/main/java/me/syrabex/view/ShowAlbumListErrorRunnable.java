/*
 * Runs on the UI thread after an album list request fails at the HTTP level and shows the network
 * error message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class ShowAlbumListErrorRunnable implements Runnable {
	AlbumListCallback outer;

	ShowAlbumListErrorRunnable(AlbumListCallback albumListCallback) {
		this.outer = albumListCallback;
	}

	@Override
	public void run() {

		AppUtils.showNetworkError();

	}
}
