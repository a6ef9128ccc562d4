/*
 * Handles the result of a job cancellation for the announcement screen. It copies the server msg
 * into pendingText and picks a handler message: 4 on success, 406 when the body status is 405 or
 * 406, and 2 for any other status.
 */
package me.syrabex.view;

import com.model.main.data.model.CancelJobResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AllAnnouncementDetailCancelJobCallback implements TaskCallback {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailCancelJobCallback(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            CancelJobResponse response = (CancelJobResponse) baseResponse;
            this.activity.pendingText = response.msg;
            if (response.status == 200) {
                // Message 4 makes the handler show the sign-up button again and lower the
                // displayed people count by one.
                this.activity.handler.sendEmptyMessage(4);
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
