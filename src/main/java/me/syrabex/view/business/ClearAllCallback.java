/*
 * Handles the server reply to a clear-all request. Success requires both a task code of 200 and a
 * reply status of 200. On that path the wait dialog stays open, because ClearAllSuccessRunnable
 * closes it after emptying the lists. Both failure paths close the dialog here before posting
 * their message to the UI thread.
 */
package me.syrabex.view.business;

import com.model.main.data.user.RemoveEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ClearAllCallback implements TaskCallback {
    final BNMessageActivity activity;

    ClearAllCallback(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        if (code == 200) {
            final RemoveEmailResponse rsp = (RemoveEmailResponse) result;
            if (rsp.status == 200) {
                //结束弹窗
                activity.runOnUiThread(new ClearAllSuccessRunnable(this));
            } else {
                activity.finishWaitDialog();
                activity.runOnUiThread(new ClearAllFailRunnable(this, rsp));
            }
        } else {
            activity.finishWaitDialog();
            activity.runOnUiThread(new ClearAllHideLoadingRunnable(this));
        }
    }
}
