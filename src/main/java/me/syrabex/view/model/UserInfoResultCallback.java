/*
 * Handles the head image update result. On success it copies the three head image fields into the
 * app state and moves on to the header-back upload. Otherwise it posts one of two error runnables
 * to the UI thread, chosen by whether the request or only the status failed.
 */
package me.syrabex.view.model;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UserResponse;
import me.syrabex.util.AppUtils;

/*
* 用户信息回调
* */
class UserInfoResultCallback implements TaskCallback {
	final MDPerfectIconActivity activity;
	UserInfoResultCallback(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int containDataType, BaseResponse body) {
		UserResponse response = (UserResponse) body;
		if (containDataType == 200)
		{
			if (response.status==200)
			{
				// AppUtils.reset runs first, as in both error runnables. Then currentUser and
				// savedUser each get HeadImg, HeadImgSquare and HeadImgSrc, and saveUserCache
				// persists them.
				AppUtils.reset();
				AppState.getInstance().currentUser.HeadImg=response.body.HeadImg;
				AppState.getInstance().currentUser.HeadImgSquare=response.body.HeadImgSquare;
				AppState.getInstance().currentUser.HeadImgSrc=response.body.HeadImgSrc;
				AppState.getInstance().savedUser.HeadImg=response.body.HeadImg;
				AppState.getInstance().savedUser.HeadImgSquare=response.body.HeadImgSquare;
				AppState.getInstance().savedUser.HeadImgSrc=response.body.HeadImgSrc;
				AppState.getInstance().saveUserCache();
				// The header-back upload starts only after the head image update has succeeded and
				// been saved, so the two uploads run in sequence.
				activity.uploadHeaderBack();
			}
			else
			{
				activity.runOnUiThread(new UserInfoErrorToast(this, response));
			}
		}
		else
		{
			activity.runOnUiThread(new UserInfoFailureRunnable(this));
		}
	}
}
