/*
 * Routes the add-contact result for ModelHomePageBaseActivity to its UI thread. Success posts
 * HomeAddContactSuccessRunnable, a non-200 body status posts HomeAddContactErrorRunnable with the
 * response, and a non-200 HTTP code posts HomeAddContactHideLoading.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class HomeAddContactCallback implements TaskCallback {

    final ModelHomePageBaseActivity activity;

    HomeAddContactCallback(ModelHomePageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        if (statusCode == 200) {
            // data is cast only after the HTTP check, so a failed request never reads it.
            final AddContactResponse response = (AddContactResponse) data;
            if (response.status == 200) {
                activity.runOnUiThread(new HomeAddContactSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new HomeAddContactErrorRunnable(this, response));
            }

        } else {
            activity.runOnUiThread(new HomeAddContactHideLoading(this));
        }
    }


}
