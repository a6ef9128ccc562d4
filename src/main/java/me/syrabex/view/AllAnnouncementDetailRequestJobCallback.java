/*
 * Handles the response to a job request from the announcement screen. The server msg goes into
 * pendingText, success sends handler message 3, body status 405 or 406 sends 406, and any other
 * status sends 2.
 */
package me.syrabex.view;

import com.model.main.data.model.RequestJobResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AllAnnouncementDetailRequestJobCallback implements TaskCallback {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailRequestJobCallback(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            RequestJobResponse response = (RequestJobResponse) baseResponse;
            this.activity.pendingText = response.msg;
            if (response.status == 200) {
                // Message 3 hides the sign-up button, shows the cancel button and raises the
                // displayed people count by one.
                this.activity.handler.sendEmptyMessage(3);
                return;
            } else if (response.status == 406 || response.status == 405) {
                this.activity.handler.sendEmptyMessage(406);
                return;
            } else {
                this.activity.handler.sendEmptyMessage(2);
                return;
            }
        }
        this.activity.pendingText = AllAnnouncementDetailActivity.wfresult;
        this.activity.handler.sendEmptyMessage(2);
    }
}
