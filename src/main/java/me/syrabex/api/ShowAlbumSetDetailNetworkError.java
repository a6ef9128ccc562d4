/*
 * Posted when the HTTP code is not 200 or the result is null. It only shows the network error,
 * since dismissal has already run.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class ShowAlbumSetDetailNetworkError implements Runnable {
	final AlbumSetDetailCallback parent;
	
	ShowAlbumSetDetailNetworkError(AlbumSetDetailCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}

}
