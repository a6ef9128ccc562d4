/*
 * Applies a posted comment on the UI thread: shows the reply's comment list and count, empties the
 * input and hides the keyboard.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

class AlbumSetVideoPostCommentSuccessRunnable implements Runnable {
	
	private final CommentAlbumsSetResponse response;
	
	final AlbumSetVideoPostCommentCallback callback;
	
	AlbumSetVideoPostCommentSuccessRunnable(final AlbumSetVideoPostCommentCallback callback, final CommentAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		// UI更新
		callback.activity.commentCache.clear();
		callback.activity.commentCache.addAll(response.body.Comments);
		// Unlike the paging runnable, the adapter list is cleared first, so the reply's list
		// replaces what is shown rather than extending it.
		callback.activity.commentAdapter.getComments().clear();
		callback.activity.commentAdapter.getComments().addAll(callback.activity.commentCache);
		callback.activity.commentAdapter.notifyDataSetChanged();
		// 清空输入框
		callback.activity.messageInput.setText("");
		// 显示需更新评论数
		callback.activity.commentCountText.setText(response.body.CommentNum + "");
		// 隐藏输入法
		callback.activity.hideKeyboard(callback.activity.messageInput);
	}
}
