/*
 * Second step of the password reset: a passed SMS check starts resetPassword with the pending
 * phone, password and code, chained to ResetPasswordCallback.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.RegisterResponse;

import me.syrabex.api.UserService;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/checkResetSms：验证码正确时重置密码
class CheckResetCallback implements TaskCallback {
	final LoginActivity activity;

	CheckResetCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response != null && ((RegisterResponse) response).status == 200) {
			UserService.getInstance().resetPassword(activity.pendingPhone, activity.pendingPassword, activity.smsCode,
					new ResetPasswordCallback(activity));
		} else {
			// A null response shows the default failure text, otherwise the server's msg is shown;
			// both cases then send message 0 to stateHandler.
			AppUtils.showToastWithDefault("", response == null ? LoginActivity.wfresult : ((RegisterResponse) response).msg);
			activity.stateHandler.sendEmptyMessage(0);
		}
	}
}
