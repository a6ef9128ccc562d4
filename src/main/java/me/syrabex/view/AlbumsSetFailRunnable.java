/*
 * Shows the shared network-error message when the album-set list request fails in transport.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumsSetFailRunnable implements Runnable {
	final AlbumsSetTaskCallback owner;

	AlbumsSetFailRunnable(AlbumsSetTaskCallback callback) {
		owner = callback;
	}

	public void run() {
		AppUtils.showNetworkError();
	}
}
