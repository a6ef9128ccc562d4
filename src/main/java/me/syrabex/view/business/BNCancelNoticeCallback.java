/*
 * Sends the cancel-notice result to one of three runnables posted on the UI thread. They cover
 * success, a cancel the server refused (with its response message), and a failed request.
 */
package me.syrabex.view.business;

import com.model.main.data.business.CancelNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BNCancelNoticeCallback implements TaskCallback {
    final BNAnnouncementDetailActivity activity;

    BNCancelNoticeCallback(BNAnnouncementDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTaskResult(int status, BaseResponse response) {
        if (status == 200) {
            // The cast happens only after the status check, so a failed request never has to
            // supply a CancelNoticeResponse.
            CancelNoticeResponse actionResult = (CancelNoticeResponse) response;
            if (actionResult.status == 200) {
                activity.runOnUiThread(new CancelSuccessRunnable(this));
            } else {
                activity.runOnUiThread(new CancelFailureMessageRunnable(this, actionResult));
            }
        } else {
            activity.runOnUiThread(new CancelNetworkErrorRunnable(this));
        }

    }
}
