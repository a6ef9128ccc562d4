/*
 * Receives an album list for IdentityPhotoActivity. It appends the body to the activity's static
 * albums list and sends handler message 5 on success, or 2 otherwise. userName receives the server
 * message, or wfresult when the HTTP status is not 200.
 */
package me.syrabex.view;

import com.model.main.data.common.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class IdentityPhotoLoadListener implements TaskCallback {
	final IdentityPhotoActivity activity;

	IdentityPhotoLoadListener(IdentityPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if (statusCode == 200) {
			GetModelAlbumsListResponse data = ((GetModelAlbumsListResponse) response);
			this.activity.userName = data.msg;
			if (data.status == 200) {
				IdentityPhotoActivity.albums.addAll(data.body);
				this.activity.handler.sendEmptyMessage(5);
			} else
				this.activity.handler.sendEmptyMessage(2);
		} else {
			this.activity.userName = IdentityPhotoActivity.wfresult;
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
