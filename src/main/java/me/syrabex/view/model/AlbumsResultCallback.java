/*
 * Routes the albums request result to one of three runnables on the activity's UI thread: the
 * loader when both codes are 200, the error toast for any other status, or the network error.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 相册回调，获取用户的相册。
 * 
 */
class AlbumsResultCallback implements TaskCallback {
	final MakPhotoActivity activity;
	AlbumsResultCallback(MakPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int containDataType, BaseResponse body) {
		// body is cast before any check, so the request feeding this callback must always deliver
		// a GetModelAlbumsListResponse.
		GetModelAlbumsListResponse albums = (GetModelAlbumsListResponse) body;
		if (containDataType == 200) {
			if (albums.status==200) {
				activity.runOnUiThread(new AlbumsLoadRunnable(this, albums));
			} else {
				activity.runOnUiThread(new AlbumsErrorToast(this, albums));
			}
		} else {
			activity.runOnUiThread(new AlbumsFailureRunnable(this));
		}
	}
}
