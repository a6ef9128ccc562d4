/*
 * Routes the follow result for ModelHomePageBaseActivity to its UI thread. Success posts
 * HomeAddFriendSuccessRunnable, a non-200 body status posts HomeAddFriendErrorRunnable, and a
 * non-200 HTTP code posts HomeAddFriendHideLoading.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class HomeAddFriendCallback implements TaskCallback {

    final ModelHomePageBaseActivity activity;

    HomeAddFriendCallback(ModelHomePageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        if (statusCode == 200) {
            final AddFriendResponse response = (AddFriendResponse) data;
            if (response.status == 200) {
                activity.runOnUiThread(new HomeAddFriendSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new HomeAddFriendErrorRunnable(this, response));
            }

        } else {
            activity.runOnUiThread(new HomeAddFriendHideLoading(this));
        }
    }
}
