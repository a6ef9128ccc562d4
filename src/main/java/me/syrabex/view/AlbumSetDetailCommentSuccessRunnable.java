/*
 * Applies a successful comment page on the UI thread: commentItems is refilled with just this
 * page, which is then appended to the adapter's list before a redraw.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

class AlbumSetDetailCommentSuccessRunnable implements Runnable {
	
	private final GetAlbumsSetCommentResponse response;
	final AlbumSetDetailCommentCallback callback;

	AlbumSetDetailCommentSuccessRunnable(final AlbumSetDetailCommentCallback callback, final GetAlbumsSetCommentResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.activity.commentItems.clear();
		callback.activity.commentItems.addAll(response.body);
		// Appending rather than replacing lets each page extend the list already shown.
		callback.activity.commentAdapter.getComments().addAll(callback.activity.commentItems);
		callback.activity.commentAdapter.notifyDataSetChanged();
	}
}
