/*
 * Dispatches a follow request's outcome to the UI thread: the success runnable when both the
 * transport code and the body status are 200, a result runnable carrying the response when only
 * the transport succeeded, and a network-error runnable otherwise.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddFriendTaskCallback implements TaskCallback {
	final BusinessHomePageBaseActivity activity;

	AddFriendTaskCallback(BusinessHomePageBaseActivity homePageActivity) {
		activity = homePageActivity;
	}

	public void onTaskResult(int statusCode, BaseResponse param) {
		if (statusCode == 200) {
			final AddFriendResponse response = (AddFriendResponse) param;
			if (response.status == 200)
				activity.runOnUiThread(new AddFriendSuccessRunnable(this));
			else
				activity.runOnUiThread(new AddFriendResultRunnable(this, response));
		} else
			activity.runOnUiThread(new AddFriendNetworkErrorRunnable(this));
	}
}
