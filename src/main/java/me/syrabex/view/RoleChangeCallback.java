/*
 * Needs both a result code of 200 and a body status of 200 before ChangeRoleActivity.initData
 * reloads the screen. A 200 with any other body status does nothing, and any other code shows the
 * network error. Both paths use runOnUiThread so the views are touched on the UI thread.
 */
package me.syrabex.view;

import com.model.main.data.user.RequestChangeRoleResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// Result of a role change request: the screen shows the new review state of the user.
class RoleChangeCallback implements TaskCallback {
	final ChangeRoleActivity activity;

	RoleChangeCallback(ChangeRoleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (code == 200) {
			RequestChangeRoleResponse r = (RequestChangeRoleResponse) response;
			if (r != null && r.status == 200) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.initData();
					}
				});
			}
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtils.showNetworkError();
				}
			});
		}
	}
}
