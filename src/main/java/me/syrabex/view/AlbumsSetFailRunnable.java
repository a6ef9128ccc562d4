package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumsSetFailRunnable implements Runnable {
	final AlbumsSetTaskCallback owner;

	AlbumsSetFailRunnable(AlbumsSetTaskCallback paramAlbumsSetTaskCallback) {
		owner = paramAlbumsSetTaskCallback;
	}

	public void run() {
		AppUtils.showNetworkError();
	}
}
