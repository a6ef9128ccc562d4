/*
 * Routes an invite task's result to the invitation screen by posting a finish or failure runnable
 * on its UI thread. Both the HTTP status code and the response body's own status must equal 200
 * for the finish path to run.
 */
package me.syrabex.view.business;

import com.model.main.data.business.InviteModelResponse;

import org.apache.http.HttpStatus;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class InviteResponseCallback implements TaskCallback {
    final InvitationSelectActivity activity;

    InviteResponseCallback(InvitationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        // A transport-level failure also shows the network error before the failure runnable.
        if (statusCode != HttpStatus.SC_OK) {
            AppUtils.showNetworkError();
            activity.runOnUiThread(new InviteFailRunnable(this));
            return;
        }
        // This cast throws ClassCastException if the task returns any other response type.
        InviteModelResponse inviteResp = (InviteModelResponse) response;
        // This checks the body's status field, which is separate from the HTTP code.
        if (inviteResp.status == HttpStatus.SC_OK) {
            activity.runOnUiThread(new InviteFinishRunnable(this));
        } else {
            activity.runOnUiThread(new InviteFailRunnable(this));
        }
    }
}
