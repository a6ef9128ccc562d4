/*
 * Handles the reply to SetPayActivity's pay-password request. The server message, or wfresult on a
 * non-200 code, is left in phoneNumber, and the result handler gets 4 on success or 3 otherwise.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.ResetPayPasswordResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.PasswordHasher;

class SetPayPasswordCallback implements TaskCallback{
	final SetPayActivity activity;

	SetPayPasswordCallback(SetPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int code, final BaseResponse result) {
		if (code == 200) {
			ResetPayPasswordResponse rp = (ResetPayPasswordResponse) result;
			activity.phoneNumber = rp.msg;
			if (rp.status == 200) {// 设置成功
				
				// The new pay password is hashed from the trimmed input, and the user cache is
				// saved before message 4 finishes the activity.
				AppState.getInstance().currentUser.PayPassword = PasswordHasher.hash(activity.newPasswordInput.getText().toString().trim());
				AppState.getInstance().saveUserCache();
				activity.resultHandler.sendEmptyMessage(4);

			} else {// 根据服务器的返回的消息提示
				activity.resultHandler.sendEmptyMessage(3);
			}
		} else {
			// 服务器错误处理
			activity.phoneNumber = SetPayActivity.wfresult;
			activity.resultHandler.sendEmptyMessage(3);
		}
	}
}
