/*
 * Shows the server's message as a toast when an album-set comment request reaches the server but
 * returns a non-200 status; runs on the UI thread.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

import me.syrabex.util.AppUtils;

class AlbumSetDetailCommentErrorRunnable implements Runnable {
	
	private final GetAlbumsSetCommentResponse response;
	final AlbumSetDetailCommentCallback callback;

	AlbumSetDetailCommentErrorRunnable(final AlbumSetDetailCommentCallback callback, final GetAlbumsSetCommentResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
