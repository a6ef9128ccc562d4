/*
 * Turns the result of sending a comment into messages for PhotoDetailActivity's handler. It sends
 * 3 with the updated set on success, 100 with the server's msg when the body status is not 200,
 * and 101 when the request itself failed.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class SendCommentResponseHandler implements TaskCallback {
	final PhotoDetailActivity activity;

	SendCommentResponseHandler(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse data) {
		if (statusCode == 200) {
			CommentAlbumsSetResponse response = (CommentAlbumsSetResponse) data;
			if (response.status == 200) {
				activity.handler.obtainMessage(3, response.body).sendToTarget();
			} else {
				activity.handler.obtainMessage(100, response.msg).sendToTarget();
			}
		} else {
			activity.handler.sendEmptyMessage(101);
		}
	}
}
