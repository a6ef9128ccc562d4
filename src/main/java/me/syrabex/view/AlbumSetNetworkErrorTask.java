/*
 * UI-thread task posted by AlbumSetLoadCallback that shows the generic network error when the HTTP
 * status is not 200.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetNetworkErrorTask implements Runnable {
	final AlbumSetLoadCallback parent;

	AlbumSetNetworkErrorTask(AlbumSetLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
