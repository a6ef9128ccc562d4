/*
 * On a successful certification reply, copies CertState into both AppState's user and the
 * activity's static currentUser, saves the user cache, then posts message 4. A failed request
 * posts message 3 with resultMessage set to wfresult.
 */
package me.syrabex.view.model;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.OrderAuthResponse;

class CertAuthCallback implements TaskCallback {
	final MDAuthenticationActivity activity;
	CertAuthCallback(MDAuthenticationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		if (totalSize == 200) {
			OrderAuthResponse response = (OrderAuthResponse) result;
			activity.resultMessage = response.msg;
			// A completed request with a non-200 status stores msg in resultMessage but posts no
			// message.
			if (response.status == 200) {
				AppState.getInstance().currentUser.CertState = response.body.CertState;
				// Set alongside AppState's user so reads through either reference see the new
				// state.
				MDAuthenticationActivity.currentUser.CertState = response.body.CertState;
				AppState.getInstance().saveUserCache();
				activity.handler.sendEmptyMessage(4);
			}
		} else {
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(3);
		}
	}
}
