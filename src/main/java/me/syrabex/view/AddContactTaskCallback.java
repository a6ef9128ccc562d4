/*
 * Routes the result of an add-contact request to one of three UI-thread runnables: the success
 * runnable when both the transport code and the body status are 200, an alert carrying the
 * server's message when only the transport succeeded, and a network error otherwise.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactTaskCallback implements TaskCallback {
    final BusinessHomePageBaseActivity activity;

    AddContactTaskCallback(BusinessHomePageBaseActivity businessHomePageBaseActivity) {
        activity = businessHomePageBaseActivity;
    }

    public void onTaskResult(int statusCode, BaseResponse param) {
        if (statusCode == 200) {
            final AddContactResponse response = (AddContactResponse) param;
            if (response.status == 200)
                activity.runOnUiThread(new AddContactSuccessRunnable(this));
            else
                activity.runOnUiThread(new AddContactResultRunnable(this, response));
        } else
            activity.runOnUiThread(new AddContactFailRunnable(this));
    }
}
