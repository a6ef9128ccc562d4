/*
 * Shows the shared network-error notice when an album-set comment request fails at the transport
 * level; posted to the UI thread.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetDetailCommentNetworkErrorRunnable implements Runnable {

	final AlbumSetDetailCommentCallback callback;

	AlbumSetDetailCommentNetworkErrorRunnable(final AlbumSetDetailCommentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
