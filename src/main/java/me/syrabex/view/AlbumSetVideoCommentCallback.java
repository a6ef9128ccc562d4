/*
 * Dispatches the outcome of a comment-list request for the video album-set screen to one of three
 * runnables on the UI thread, by transport code and then body status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoCommentCallback implements TaskCallback {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoCommentCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// Only a 200 transport code lets the body be cast and read.
		if (code == 200) {
			GetAlbumsSetCommentResponse response = (GetAlbumsSetCommentResponse) result;
			if (response.status == 200) {
				activity.runOnUiThread(new AlbumSetVideoCommentSuccessRunnable(this, response));
			} else {
				activity.runOnUiThread(new AlbumSetVideoCommentErrorRunnable(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumSetVideoCommentNetworkErrorRunnable(this));
		}
	}
}
