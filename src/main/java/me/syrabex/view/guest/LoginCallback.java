/*
 * Last step of both login and registration: a 200 reply sends message 1 to stateHandler, and
 * anything else sends message 0.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.LoginResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/login：UserService 的 LoginHandler 已经保存了 token 和用户，失败时也已提示
class LoginCallback implements TaskCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response != null && ((LoginResponse) response).status == 200) {
			activity.stateHandler.sendEmptyMessage(1);
		} else {
			// A null response means there was no parsed reply, so the default failure text is
			// shown here.
			if (response == null) {
				AppUtils.showToastWithDefault("", LoginActivity.wfresult);
			}
			activity.stateHandler.sendEmptyMessage(0);
		}
	}
}
