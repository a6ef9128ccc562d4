/*
 * Handles the header-back image upload result. It always closes the wait dialog first. Then it
 * either stores the new image in the app state and finishes the screen, or it posts an error
 * runnable.
 */
package me.syrabex.view.model;

import android.app.Activity;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UserResponse;

class HeadBackImgResultCallback implements TaskCallback {
	final MDPerfectIconActivity activity;
	HeadBackImgResultCallback(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int containDataType, BaseResponse body) {
		activity.finishWaitDialog();
		UserResponse response = (UserResponse) body;
		if (containDataType == 200)
		{
			if (response.status==200)
			{
				// The current user and the saved user both get the new HeadBackImg before
				// saveUserCache persists them, and then the pending image and thumbnail bytes are
				// dropped.
				AppState.getInstance().currentUser.HeadBackImg=response.body.HeadBackImg;
				AppState.getInstance().savedUser.HeadBackImg=response.body.HeadBackImg;
				AppState.getInstance().saveUserCache();
				AppState.getInstance().imageBytes=null;
				AppState.getInstance().thumbnailBytes=null;
				// The result is set before finish, so the calling activity receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else
			{
				activity.runOnUiThread(new HeadBackImgErrorToast(this, response));
			}
		}
		else
		{
			activity.runOnUiThread(new HeadBackImgFailureRunnable(this));
		}
	}
}
