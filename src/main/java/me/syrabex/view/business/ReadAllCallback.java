/*
 * Handles the reply to marking all emails read. Task code 200 with status 200 posts
 * ReadAllRunnable, which closes the wait dialog itself. Otherwise selectedSender is set to the
 * reply's msg or to wfresult, the handler receives message 2, and the wait dialog is closed here.
 */
package me.syrabex.view.business;

import com.model.main.data.user.ReadEmailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ReadAllCallback implements TaskCallback {
    final BNMessageActivity activity;

    ReadAllCallback(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        final ReadEmailResponse rsp = (ReadEmailResponse) result;
        if (code == 200) {
            activity.selectedSender = rsp.msg;
            if (rsp.status == 200) {
                activity.runOnUiThread(new ReadAllRunnable(this));
            } else {
                activity.handler.sendEmptyMessage(2);
                activity.finishWaitDialog();
            }
        } else {
            activity.selectedSender = BNMessageActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
            activity.finishWaitDialog();
        }
    }
}
