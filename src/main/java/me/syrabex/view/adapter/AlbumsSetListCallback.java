/*
 * Sends the result of an album-set list request to one of three UI-thread actions. The row at the
 * stored position and view is updated only when both the transport status and the response's own
 * status are 200. A 200 transport with another body status shows an error toast, and any other
 * transport status shows an error hint.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumsSetListCallback implements TaskCallback {
	AlbumsSetListCallback(final EvaluationLoadListener owner, final int position, final View view) {
		this.owner = owner;
		this.position = position;
		this.view = view;
	}

	final EvaluationLoadListener owner;
	@Override
	public void onTaskResult(final int statusCode, final BaseResponse response) {
		GetAlbumsSetListResponse albumsSetListResponse = (GetAlbumsSetListResponse) response;
		if (statusCode == 200) {
			if (albumsSetListResponse.status == 200) {
				// Each action is posted through the owning adapter's activity, so that view
				// changes happen on the UI thread whichever thread delivers the result.
				owner.adapter.activity.runOnUiThread(new AlbumSetUpdater(this, albumsSetListResponse, position, view));
			} else {
				owner.adapter.activity.runOnUiThread(new ErrorToastRunnable(this, albumsSetListResponse));
			}
		} else {
			owner.adapter.activity.runOnUiThread(new ErrorHintRunnable(this));
		}
	}

	private final int position;
	private final View view;
}
