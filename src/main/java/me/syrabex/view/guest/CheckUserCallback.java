/*
 * Registration check step: when the server accepts, it calls register with the SMS code and chains
 * to RegisterCallback; otherwise it sends message 0 to stateHandler.
 */
package me.syrabex.view.guest;

import com.model.main.data.user.CheckUserExsitResponse;

import me.syrabex.api.UserService;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// user/checkUserExsit：手机号、验证码和昵称可用时注册（失败时 CheckUserExistParser 已提示）
class CheckUserCallback implements TaskCallback {
	final LoginActivity activity;

	CheckUserCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (response != null && ((CheckUserExsitResponse) response).status == 200) {
			UserService.getInstance().register(activity.smsCode, new RegisterCallback(activity));
		} else {
			// Only a missing response needs a toast here, using the default failure text.
			if (response == null) {
				AppUtils.showToastWithDefault("", LoginActivity.wfresult);
			}
			activity.stateHandler.sendEmptyMessage(0);
		}
	}
}
