/*
 * Completes a bulk album removal. It first dismisses the wait dialog. On full success it returns
 * the deleted IDs to the caller and closes the screen. A server error or a transport failure shows
 * a message on the UI thread instead.
 */
package me.syrabex.view.model;

import android.content.Intent;

import com.model.main.data.model.RemoveAlbumResponse;

import java.io.Serializable;
import java.util.List;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class RemoveAlbumCallback implements TaskCallback {

	final ManageCreditPhotoActivity activity;

	private final List deleteIds;

	RemoveAlbumCallback(ManageCreditPhotoActivity activity, List deleteIds) {
		this.activity = activity;
		this.deleteIds = deleteIds;
	}

	public void onTaskResult(int statusCode, BaseResponse result) {
		activity.finishWaitDialog();
		if (statusCode == 200) {
			RemoveAlbumResponse rst = (RemoveAlbumResponse) result;
			if (rst.status == 200) {
				Intent i = new Intent();
				// The ID list is cast to Serializable so it can travel as the deleteIDList extra.
				// The result code -1 equals RESULT_OK.
				i.putExtra("deleteIDList", (Serializable) deleteIds);
				activity.setResult(-1, i);
				activity.finish();
				return;
			}
			activity.runOnUiThread(new RemoveAlbumErrorRunnable(this, rst));
		} else {
			activity.runOnUiThread(new NetworkErrorRunnable2(this));
		}
	}

}
