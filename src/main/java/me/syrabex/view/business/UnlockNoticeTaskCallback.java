/*
 * Sends the unlock-notice result to the UI thread as one of three runnables. Success runs when
 * bizcode and status are both 200, and fail, carrying the server message, runs when only bizcode
 * is 200. The network-error runnable covers every other case.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UnlockNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class UnlockNoticeTaskCallback implements TaskCallback {

    final SelectMDActivity activity;

    UnlockNoticeTaskCallback(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int bizcode, BaseResponse response) {
        final UnlockNoticeResponse res = (UnlockNoticeResponse) response;

        if (bizcode == 200) {
            if (res.status == 200) {
                activity.runOnUiThread(new UnlockNoticeSuccessRunnable(this, res));
            } else {
                activity.runOnUiThread(new UnlockNoticeFailRunnable(this, res));
            }
        } else {
            activity.runOnUiThread(new UnlockNoticeErrorRunnable(this));
        }
    }
}
