/*
 * Handles the evaluation list response by posting a success, error or failure runnable to the
 * activity's UI thread, chosen first by transport code and then by body status.
 */
package me.syrabex.view;

import com.model.main.data.user.GetUserEvaluateResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BNEvaluationListCallback implements TaskCallback {
    final BNEvaluationListActivity activity;

    BNEvaluationListCallback(BNEvaluationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            GetUserEvaluateResponse response = (GetUserEvaluateResponse) baseResponse;
            if (response.status == 200) {
                this.activity.runOnUiThread(new BNEvaluationListSuccessRunnable(this, response));
                return;
            } else {
                this.activity.runOnUiThread(new BNEvaluationListErrorRunnable(this, response));
                // The error and failure paths set loading to true on this callback's thread right
                // after posting, while the success path sets it inside its runnable.
                this.activity.loading = true;
                return;
            }
        }
        this.activity.runOnUiThread(new BNEvaluationListFailureRunnable(this));
        this.activity.loading = true;
    }
}
