/*
 * Shows the network error message after a remove-album request fails at the transport level.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class NetworkErrorRunnable2 implements Runnable {

	final RemoveAlbumCallback removeAlbumCallback;
	
	NetworkErrorRunnable2(RemoveAlbumCallback removeAlbumCallback) {
		this.removeAlbumCallback = removeAlbumCallback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}

}
