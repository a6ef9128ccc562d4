/*
 * Handles the pay-password reset reply for ResetPayPassActivity. phoneNumber gets the server
 * message, or wfresult when the code is not 200, and the result handler gets 4 on success or 3
 * otherwise.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.ResetPayPasswordResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ResetPayPasswordCallback implements TaskCallback{
	final ResetPayPassActivity activity;

	ResetPayPasswordCallback(ResetPayPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(final int code, final BaseResponse result) {
		if (code == 200) {
			ResetPayPasswordResponse rp = (ResetPayPasswordResponse) result;
			activity.phoneNumber = rp.msg;
			if (rp.status == 200) {// 重置成功
				
				// Success clears the cached pay password without saving the user cache.
				AppState.getInstance().currentUser.PayPassword = "";
	
				activity.resultHandler.sendEmptyMessage(4);

			} else {// 根据服务器的返回的消息提示
				activity.resultHandler.sendEmptyMessage(3);
			}
		} else {
			// 服务器错误处理
			activity.phoneNumber = ResetPayPassActivity.wfresult;
			activity.resultHandler.sendEmptyMessage(3);
		}
	}
}
