/*
 * Turns the result of an album-set comment request into one of three UI-thread runnables, chosen
 * first by the transport code and then by the body status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetCommentResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetDetailCommentCallback implements TaskCallback {

	final AlbumSetDetailActivity activity;

	AlbumSetDetailCommentCallback(final AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		// The body is cast and read only when the transport code is 200; any other code goes to
		// the network-error runnable.
		if (code == 200) {
			final GetAlbumsSetCommentResponse response = (GetAlbumsSetCommentResponse) result;
			if (response.status == 200) {
				activity.runOnUiThread(new AlbumSetDetailCommentSuccessRunnable(this, response));
			} else {
				activity.runOnUiThread(new AlbumSetDetailCommentErrorRunnable(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumSetDetailCommentNetworkErrorRunnable(this));
		}
	}
}
