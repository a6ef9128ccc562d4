/*
 * On a successful identity upload, stores the returned string body as the user's IdentityUrl,
 * saves the cache and posts message 1 with arg1 set to 1. A refused status or failed request posts
 * message 3, with resultMessage holding the server text or wfresult.
 */
package me.syrabex.view.model;

import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.StringResponse;

class IdentityUploadCallback implements TaskCallback {
	final MDAuthenticationActivity activity;
	IdentityUploadCallback(MDAuthenticationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		// The cast runs before the outcome check, so even a failed request must deliver a
		// StringResponse or null.
		StringResponse response = (StringResponse) result;
		if (totalSize == 200) {
			activity.resultMessage = response.msg;
			if (response.status == 200) {

				AppState.getInstance().currentUser.IdentityUrl = response.body;
				AppState.getInstance().saveUserCache();
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = 1;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} else {
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(3);
		}
	}
}
