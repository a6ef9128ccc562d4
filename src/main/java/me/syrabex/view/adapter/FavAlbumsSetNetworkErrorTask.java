/*
 * Runs on the UI thread after the favourite request's callback token was not 200, and shows the
 * app's network error notice.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class FavAlbumsSetNetworkErrorTask implements Runnable {
	
	final FavAlbumsSetCallback callback;

	FavAlbumsSetNetworkErrorTask(FavAlbumsSetCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
