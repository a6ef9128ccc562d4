/*
 * Handles a user response that carries new head image URLs. On full success it resets AppUtils
 * state, copies the three head image fields into both the current and saved users and saves the
 * cache. Only then does it call uploadCoverImage, so the cover upload follows a successful head
 * image update. Body and HTTP failures post UI-thread tasks that show the server message or the
 * network error.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UserResponse;
import me.syrabex.util.AppUtils;

class UserInfoCallback implements TaskCallback {
	final ModelHomePageActivity activity;

	UserInfoCallback(ModelHomePageActivity act) {
		this.activity = act;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse baseResponse) {
		UserResponse async = (UserResponse) baseResponse;
		if (statusCode == 200) {
			if (async.status.intValue() == 200) {
				AppUtils.reset();
				AppState.getInstance().currentUser.HeadImg = async.body.HeadImg;
				AppState.getInstance().currentUser.HeadImgSquare = async.body.HeadImgSquare;
				AppState.getInstance().currentUser.HeadImgSrc = async.body.HeadImgSrc;
				AppState.getInstance().savedUser.HeadImg = async.body.HeadImg;
				AppState.getInstance().savedUser.HeadImgSquare = async.body.HeadImgSquare;
				AppState.getInstance().savedUser.HeadImgSrc = async.body.HeadImgSrc;
				AppState.getInstance().saveUserCache();
				activity.uploadCoverImage();
			} else {
				this.activity
						.runOnUiThread(new UserInfoErrorTask(this, async));
			}
		} else {
			this.activity.runOnUiThread(new UserInfoNetworkErrorTask(this));
		}
	}
}
