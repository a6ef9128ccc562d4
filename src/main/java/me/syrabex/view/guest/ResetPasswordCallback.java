/*
 * Last step of the password reset: a 200 reply sends message 2 to stateHandler, and anything else
 * sends message 0.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.ResetPasswordResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/resetPassword：失败时 ResetPasswordParser 已提示
class ResetPasswordCallback implements TaskCallback {
	final LoginActivity activity;

	ResetPasswordCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response != null && ((ResetPasswordResponse) response).status == 200) {
			activity.stateHandler.sendEmptyMessage(2);
		} else {
			// Only a missing response is toasted here, with the default failure text.
			if (response == null) {
				AppUtils.showToastWithDefault("", LoginActivity.wfresult);
			}
			activity.stateHandler.sendEmptyMessage(0);
		}
	}
}
