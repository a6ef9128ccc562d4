/*
 * Shows the common network-error notice on the UI thread when the favourite-list request fails in
 * transport.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetVideoFavNetworkErrorRunnable implements Runnable {
	
	final AlbumSetVideoFavCallback callback;
	
	AlbumSetVideoFavNetworkErrorRunnable(final AlbumSetVideoFavCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
