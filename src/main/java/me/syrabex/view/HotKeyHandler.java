/*
 * On a successful role-switch response it calls finishAll, starts MainTabActivity with CLEAR_TOP
 * and finishes the change-role screen, all on the UI thread.
 */
package me.syrabex.view;

import android.content.Intent;

import com.model.main.data.user.ChangeRoleResponse;

import me.syrabex.app.ModelApplication;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;
import me.syrabex.view.business.MainTabActivity;

// Result of switching between the two roles of a double-role user: the new role gets its own main tabs.
class HotKeyHandler implements TaskCallback {
	final ChangeRoleActivity activity;

	HotKeyHandler(ChangeRoleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (code == 200) {
			ChangeRoleResponse r = (ChangeRoleResponse) response;
			// A 200 transport code with a null response or a non-200 status shows nothing at all.
			if (r != null && r.status == 200) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ModelApplication.finishAll();
						Intent intent = new Intent();
						intent.setClass(activity, MainTabActivity.class);
						// CLEAR_TOP drops any activities above an existing MainTabActivity in its
						// task.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						activity.finish();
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
