/*
 * Handles a load of the user's albums. A body status of 200 appends the body to
 * MDPhotoActivity.albums and sends 1, so MDPhotoMessageHandler replaces the adapter contents with
 * that list. Status 405 or 406 sends 406, and any other status sends 2. photoPath holds the server
 * message, or wfresult on an HTTP failure, for those toasts.
 */
package me.syrabex.view;

import com.model.main.data.model.GetMyAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyAlbumsLoadCallback implements TaskCallback {
	final MDPhotoActivity activity;

	MyAlbumsLoadCallback(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse baseResponse) {
		if (statusCode == 200) {
			GetMyAlbumsListResponse data = ((GetMyAlbumsListResponse) baseResponse);
			this.activity.photoPath = data.msg;
			if (data.status == 200) {
				MDPhotoActivity.albums.addAll(data.body);
				this.activity.dataHandler.sendEmptyMessage(1);
			} else if (data.status == 406 || data.status == 405) {
				this.activity.dataHandler.sendEmptyMessage(406);
			} else {
				this.activity.dataHandler.sendEmptyMessage(2);
			}
		} else {
			this.activity.photoPath = MDPhotoActivity.wfresult;
			this.activity.dataHandler.sendEmptyMessage(2);
		}
	}
}
