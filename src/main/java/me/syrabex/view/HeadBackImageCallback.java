/*
 * Handles the response to a header background image update and always ends the activity's wait
 * dialog first. On success it copies HeadBackImg into both the current and saved users, saves the
 * cache and drops the held image bytes. Body failures post ShowMessageRunnable, and HTTP failures
 * post ResetLoadingRunnable.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UserResponse;

class HeadBackImageCallback implements TaskCallback {
	final ModelHomePageActivity activity;

	HeadBackImageCallback(ModelHomePageActivity act) {
		this.activity = act;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse baseResponse) {
		this.activity.finishWaitDialog();
		UserResponse async = (UserResponse) baseResponse;
		if (statusCode == 200) {
			if (async.status.intValue() == 200) {
				AppState.getInstance().currentUser.HeadBackImg = async.body.HeadBackImg;
				AppState.getInstance().savedUser.HeadBackImg = async.body.HeadBackImg;
				AppState.getInstance().saveUserCache();
				AppState.getInstance().imageBytes = null;
				AppState.getInstance().thumbnailBytes = null;
				// -1 equals Activity.RESULT_OK.
				this.activity.setResult(-1);
			} else {
				activity.runOnUiThread(new ShowMessageRunnable(this, async));
			}
		} else {
			activity.runOnUiThread(new ResetLoadingRunnable(this));
		}
	}
}
