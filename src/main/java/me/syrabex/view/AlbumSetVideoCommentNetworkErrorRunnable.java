/*
 * Shows the common network-error notice on the UI thread when a video-screen comment request fails
 * in transport.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetVideoCommentNetworkErrorRunnable implements Runnable {
	
	final AlbumSetVideoCommentCallback callback;
	
	AlbumSetVideoCommentNetworkErrorRunnable(final AlbumSetVideoCommentCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
