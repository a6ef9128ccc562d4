/*
 * Handles the result of the user's own album list request, closing the wait dialog first. On a 200
 * code and 200 status it posts the token message when there is one. For a non-null body it stores
 * the list in pickedAlbums before posting the refresh. Other statuses post the server message
 * toast; other codes post the network error toast.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyAlbumsListCallback implements TaskCallback {

	final MyPhotoFormalActivity activity;
	private final String token;
	
	MyAlbumsListCallback(MyPhotoFormalActivity activity, String token) {
		this.activity = activity;
		this.token = token;
	}
	
	@Override
	public void onTaskResult(int error, BaseResponse data) {
		activity.finishWaitDialog();
		if (error == 200) {
			GetMyAlbumsListResponse response = (GetMyAlbumsListResponse) data;
			if (response.status == 200) {

				if (token != null) {
					activity.runOnUiThread(new ShowMessageTask(this, token));
				}
				if (response.body != null) {
					activity.pickedAlbums = response.body;
					activity.runOnUiThread(new AlbumsListSuccessUpdate2(this, response));
				}
			} else {
				activity.runOnUiThread(new AlbumsListErrorToast2(this, response));
			}
		} else {
			activity.runOnUiThread(new AlbumsListFailToast2(this));
		}
		
	}

}
