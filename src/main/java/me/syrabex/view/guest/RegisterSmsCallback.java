/*
 * Shows the outcome of asking for a registration code as a toast; unlike the other login
 * callbacks, it sends no message to stateHandler.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.SendRegisterSmsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/sendRegisterSms
class RegisterSmsCallback implements TaskCallback {
	final LoginActivity activity;

	RegisterSmsCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response == null) {
			AppUtils.showToastWithDefault("", LoginActivity.wfresult);
		} else if (((SendRegisterSmsResponse) response).status == 200) {
			AppUtils.showToastWithDefault("", "验证码已发送");
		} else {
			// Any non-200 status shows the server's msg.
			AppUtils.showToastWithDefault("", ((SendRegisterSmsResponse) response).msg);
		}
	}
}
