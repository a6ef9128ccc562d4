/*
 * Runs on the UI thread after a delete request fails at the HTTP level and shows the network error
 * message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class ShowDeleteErrorRunnable implements Runnable {
	DeleteAlbumCallback outer;

	ShowDeleteErrorRunnable(DeleteAlbumCallback deleteAlbumCallback) {

		this.outer = deleteAlbumCallback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
