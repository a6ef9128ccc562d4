/*
 * Handles the user info update reply. On a 200 code it stores the response msg as priceUnit
 * whatever the status. It then posts the success task for status 200 or the server message toast
 * otherwise. Any other code posts the network error toast.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UpdateUserInfoCallback implements TaskCallback {

	final PricesActivity activity;
	
	UpdateUserInfoCallback(PricesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse data) {
		if (code == 200) {
			UpdateUserInfoResponse response = (UpdateUserInfoResponse) data;
			activity.priceUnit = response.msg;
			if (response.status == 200) {
				activity.runOnUiThread(new UpdateUserInfoSuccessTask(this, response));
			} else {
				activity.runOnUiThread(new UpdateUserInfoErrorToast(this, response));
			}
		} else {
			activity.runOnUiThread(new UpdateUserInfoFailToast(this));
		}
	}

}
