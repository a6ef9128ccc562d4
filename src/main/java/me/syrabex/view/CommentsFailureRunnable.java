/*
 * Runnable that shows the app's generic network-error notice through AppUtils when run.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class CommentsFailureRunnable implements Runnable {
	
	final AlbumSetDetailCommentCallback2 callback;
	
	CommentsFailureRunnable(final AlbumSetDetailCommentCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
