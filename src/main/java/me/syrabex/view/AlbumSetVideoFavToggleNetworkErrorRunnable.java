/*
 * Shows the network-error notice on the UI thread when a favourite toggle fails in transport,
 * leaving like state unchanged.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetVideoFavToggleNetworkErrorRunnable implements Runnable {
	
	final AlbumSetVideoFavToggleCallback callback;
	
	AlbumSetVideoFavToggleNetworkErrorRunnable(final AlbumSetVideoFavToggleCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
