/*
 * Routes the lock-notice result to one of three runnables posted with runOnUiThread. Success runs
 * when bizcode and status are both 200, and fail, carrying the server message, runs when only
 * bizcode is 200. The network-error runnable covers every other case.
 */
package me.syrabex.view.business;

import com.model.main.data.business.LockNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class LockNoticeTaskCallback implements TaskCallback {

    final SelectMDActivity activity;

    LockNoticeTaskCallback(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int bizcode, BaseResponse response) {
        final LockNoticeResponse res = (LockNoticeResponse) response;

        if (bizcode == 200) {
            if (res.status == 200) {
                activity.runOnUiThread(new LockNoticeSuccessRunnable(this, res));
            } else {
                activity.runOnUiThread(new LockNoticeFailRunnable(this, res));
            }
        } else {
            activity.runOnUiThread(new LockNoticeErrorRunnable(this));
        }
    }
}
