/*
 * Toasts the server message on the UI thread when posting a comment gets a non-200 status; the
 * typed text and keyboard are left as they were.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class AlbumSetVideoPostCommentErrorRunnable implements Runnable {
	
	private final CommentAlbumsSetResponse response;
	
	final AlbumSetVideoPostCommentCallback callback;
	
	AlbumSetVideoPostCommentErrorRunnable(final AlbumSetVideoPostCommentCallback callback, final CommentAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
