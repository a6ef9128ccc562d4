/*
 * Finishes a pay-password reset for CheckandUpdateActivity. On success it stores the hash of the
 * entered password in the cached current user and sends 4. Otherwise it sends 3, with remark
 * holding the server or transport message.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.ResetPayPasswordResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.PasswordHasher;

class ResetPayPasswordCallback2 implements TaskCallback {
	
	final CheckandUpdateActivity activity;
	
	ResetPayPasswordCallback2(CheckandUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int result, BaseResponse response) {
		if (result == 200) {
			ResetPayPasswordResponse resetPayPasswordResponse = (ResetPayPasswordResponse) response;
			activity.remark = resetPayPasswordResponse.msg;
			if (resetPayPasswordResponse.status == 200) {
				// The trimmed text of the field is hashed; saveUserCache then writes the updated
				// user to the cache.
				AppState.getInstance().currentUser.PayPassword = PasswordHasher.hash(activity.passwordEdit
						.getText().toString().trim());
				AppState.getInstance().saveUserCache();
				activity.messageHandler.sendEmptyMessage(4);
			} else {
				activity.messageHandler.sendEmptyMessage(3);
			}
		} else {
			// When the transport result is not 200, wfresult takes the place of the server
			// message.
			activity.remark = activity.wfresult;
			activity.messageHandler.sendEmptyMessage(3);
		}
	}
}
