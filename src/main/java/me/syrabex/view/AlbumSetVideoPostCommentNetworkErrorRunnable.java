/*
 * Shows the network-error notice on the UI thread when posting a comment fails in transport,
 * keeping the typed text.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetVideoPostCommentNetworkErrorRunnable implements Runnable {
	
	final AlbumSetVideoPostCommentCallback callback;
	
	AlbumSetVideoPostCommentNetworkErrorRunnable(final AlbumSetVideoPostCommentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
