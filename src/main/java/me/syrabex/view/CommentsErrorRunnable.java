/*
 * Runnable that shows the server's message from a comment-set response as a toast, passing an
 * empty string as the default text.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class CommentsErrorRunnable implements Runnable {
	
	private final CommentAlbumsSetResponse response;
	
	final AlbumSetDetailCommentCallback2 callback;
	
	CommentsErrorRunnable(final AlbumSetDetailCommentCallback2 callback, final CommentAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
