/*
 * Receives the model album list result and closes the wait dialog before anything else. It then
 * posts one UI-thread runnable for a failed transport, a non-200 status, or success. On success
 * the body is stored in pickedAlbums before the refresh is posted, so the refresh reads the new
 * list.
 */
package me.syrabex.view.model;

import com.model.main.data.common.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumsListResultCallback implements TaskCallback {
	
	final MyPhotoFormalActivity activity;
	
	AlbumsListResultCallback(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int error, BaseResponse data) {
		activity.finishWaitDialog();

		if (error == 200) {
			GetModelAlbumsListResponse response = (GetModelAlbumsListResponse) data;
			if (response.status == 200) {
				// A 200 status with a null body posts nothing, and the old pickedAlbums stays in
				// place.
				if (response.body != null) {
					activity.pickedAlbums = response.body;
					activity.runOnUiThread(new AlbumsListSuccessUpdate(this, response));
				}
			} else {
				activity.runOnUiThread(new AlbumsListErrorToast(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumsListFailToast(this));
		}
		
	}

}
