/*
 * Registration step: a 200 reply starts login with the same pending phone and password, chained to
 * LoginCallback.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.RegisterResponse;

import me.syrabex.api.UserService;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/register：注册成功后用同一手机号和密码登录
class RegisterCallback implements TaskCallback {
	final LoginActivity activity;

	RegisterCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response != null && ((RegisterResponse) response).status == 200) {
			UserService.getInstance().login(activity.pendingPhone, activity.pendingPassword, new LoginCallback(activity));
		} else {
			// On failure it shows the server's msg, or the default failure text when the response
			// is null, and then sends message 0 to stateHandler.
			AppUtils.showToastWithDefault("", response == null ? LoginActivity.wfresult : ((RegisterResponse) response).msg);
			activity.stateHandler.sendEmptyMessage(0);
		}
	}
}
