/*
 * Handles a height-update reply. On success it posts message 20 with the height plus "cm" as obj,
 * then writes the height into AppState's user and saves the cache. Any refusal or failed request
 * posts message 2, with resultMessage holding the server text or wfresult.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class HeightUpdateCallback implements TaskCallback {
	final MDAuthenticationActivity activity;
	HeightUpdateCallback(MDAuthenticationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		if (totalSize == 200) {
			UpdateUserInfoResponse response = (UpdateUserInfoResponse) result;
			activity.resultMessage = response.msg;
			if (response.status == 200) {
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = 0;
				// The display text is built here: a Height of 175 gives "175cm"; arg1 is fixed at
				// 0.
				msg.obj = response.body.Height + "cm";
				activity.handler.sendMessage(msg);
				AppState.getInstance().currentUser.Height = response.body.Height;
				AppState.getInstance().saveUserCache();
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
