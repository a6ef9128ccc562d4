/*
 * Turns the favourite-list result into messages for the photo detail handler: 1 with the body on
 * success, 100 with the server message on refusal and 101 on a transport failure.
 */
package me.syrabex.view;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class FavoriteResponseHandler implements TaskCallback {
	final PhotoDetailActivity activity;

	FavoriteResponseHandler(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse data) {
		if (statusCode == 200) {
			FavAlbumsSetResponse response = (FavAlbumsSetResponse) data;
			// Code 1 here and code 2 for comments let the one handler tell the two lists apart.
			if (response.status == 200) {
				activity.handler.obtainMessage(1, response.body).sendToTarget();
			} else {
				activity.handler.obtainMessage(100, response.msg).sendToTarget();
			}
		} else {
			activity.handler.sendEmptyMessage(101);
		}
	}
}
