/*
 * Routes the reply to posting a comment on the video album set to a UI-thread runnable: the
 * refreshed comment list on success, the server message on a non-200 status, or a network error
 * when transport fails.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoPostCommentCallback implements TaskCallback {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoPostCommentCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse result) {
		if (code == 200) {
			CommentAlbumsSetResponse response = (CommentAlbumsSetResponse) result;
			if (response.status == 200) {
				activity.runOnUiThread(new AlbumSetVideoPostCommentSuccessRunnable(this, response));
			} else {
				activity.runOnUiThread(new AlbumSetVideoPostCommentErrorRunnable(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumSetVideoPostCommentNetworkErrorRunnable(this));
		}
	}
}
