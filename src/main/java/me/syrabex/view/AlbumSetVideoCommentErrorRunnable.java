/*
 * Toasts the server's message on the UI thread when a video-screen comment request reaches the
 * server but returns a non-200 body status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

import me.syrabex.util.AppUtils;

class AlbumSetVideoCommentErrorRunnable implements Runnable {
	
	private final GetAlbumsSetCommentResponse response;
	
	final AlbumSetVideoCommentCallback callback;
	
	AlbumSetVideoCommentErrorRunnable(final AlbumSetVideoCommentCallback callback, final GetAlbumsSetCommentResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
