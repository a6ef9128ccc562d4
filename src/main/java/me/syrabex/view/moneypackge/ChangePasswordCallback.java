/*
 * Handles the server reply to a login password reset for ResetPassActivity. The reply message is
 * stored in phoneNumber for the toasts, and the activity's result handler gets message 4 on
 * success or 3 otherwise.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.user.ChangePasswordResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.PasswordHasher;

class ChangePasswordCallback implements TaskCallback{
	final ResetPassActivity activity;

	ChangePasswordCallback(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int code, final BaseResponse result) {
		if (code == 200) {
			ChangePasswordResponse rp = (ChangePasswordResponse) result;
			activity.phoneNumber = rp.msg;
			if (rp.status == 200) {// 重置成功
				
				// The cached password is cleared, and the hash of the trimmed new input becomes
				// inputPassword before the cache is saved.
				AppState.getInstance().currentUser.Passsword = "";
				AppState.getInstance().inputPassword = PasswordHasher.hash(activity.newPasswordInput.getText().toString().trim());
				AppState.getInstance().saveUserCache();
				activity.resultHandler.sendEmptyMessage(4);

			} else {// 根据服务器的返回的消息提示
				activity.resultHandler.sendEmptyMessage(3);
			}
		} else {
			// 服务器错误处理
			activity.phoneNumber = ResetPassActivity.wfresult;
			activity.resultHandler.sendEmptyMessage(3);
		}
	}
}
