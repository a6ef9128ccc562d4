/*
 * UI-thread task that AlbumsResultCallback posts when the albums request itself does not return
 * 200; it shows the generic network error.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class AlbumsFailureRunnable implements Runnable {
	final AlbumsResultCallback callback;
	AlbumsFailureRunnable(AlbumsResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
