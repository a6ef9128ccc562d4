/*
 * Applies a successful comment page on the UI thread: the page is stored in commentCache and
 * appended to the adapter's list before a redraw.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

class AlbumSetVideoCommentSuccessRunnable implements Runnable {
	
	private final GetAlbumsSetCommentResponse response;
	
	final AlbumSetVideoCommentCallback callback;
	
	AlbumSetVideoCommentSuccessRunnable(final AlbumSetVideoCommentCallback callback, final GetAlbumsSetCommentResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		// commentCache holds only the latest page, which is what AlbumSetVideoTouchListener
		// compares against pageSize to decide whether another page may exist.
		callback.activity.commentCache.clear();
		callback.activity.commentCache.addAll(response.body);
		callback.activity.commentAdapter.getComments().addAll(callback.activity.commentCache);
		callback.activity.commentAdapter.notifyDataSetChanged();
	}
}
