/*
 * Turns the comment-list result into messages for the photo detail activity's handler: 2 carries
 * the comment body, 100 the server message and 101 a transport failure.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class CommentsResponseHandler implements TaskCallback {
	final PhotoDetailActivity activity;

	CommentsResponseHandler(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse data) {
		// statusCode is the transport code and response.status the server's own code, and both
		// must be 200 for comments to be delivered.
		if (statusCode == 200) {
			GetAlbumsSetCommentResponse response = (GetAlbumsSetCommentResponse) data;
			if (response.status == 200) {
				activity.handler.obtainMessage(2, response.body).sendToTarget();
			} else {
				activity.handler.obtainMessage(100, response.msg).sendToTarget();
			}
		} else {
			activity.handler.sendEmptyMessage(101);
		}
	}
}
