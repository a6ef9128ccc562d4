/*
 * Shows a toast for a sent reset code or for a missing response.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.SendResetSmsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/sendResetSms：失败时 SendResetSmsHandler 已提示
class ResetSmsCallback implements TaskCallback {
	final LoginActivity activity;

	ResetSmsCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response == null) {
			AppUtils.showToastWithDefault("", LoginActivity.wfresult);
		} else if (((SendResetSmsResponse) response).status == 200) {
			AppUtils.showToastWithDefault("", "验证码已发送");
		}
	}
}
