/*
 * On a successful user-info update, replaces AppState's whole current user with the returned body,
 * saves the cache, posts message 2, and hides errorMessageText on the UI thread. A refused status
 * or failed request posts message 3, with resultMessage holding the server text or wfresult.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UserInfoUpdateCallback implements TaskCallback {
	final MDAuthenticationActivity activity;
	UserInfoUpdateCallback(MDAuthenticationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		if (totalSize == 200) {
			UpdateUserInfoResponse response = (UpdateUserInfoResponse) result;
			activity.resultMessage = response.msg;
			if (response.status == 200) {
				// The whole user object is swapped rather than individual fields being copied, so
				// any earlier reference to the old user keeps the old values.
				AppState.getInstance().currentUser = response.body;
				AppState.getInstance().saveUserCache();
				activity.handler.sendEmptyMessage(2);
				activity.runOnUiThread(new HideProgressRunnable(this));
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} else {
		
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(3);
		}
	}
}
