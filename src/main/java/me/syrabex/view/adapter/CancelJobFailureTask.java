/*
 * Runs on the UI thread when a cancel-job response has a non-200 status. It ends the state shown
 * before the request and toasts the message the server returned.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelJobResponse;

class CancelJobFailureTask implements Runnable {
    final me.syrabex.view.adapter.CancelJobCallback callback;
    private final CancelJobResponse response;

    CancelJobFailureTask(me.syrabex.view.adapter.CancelJobCallback callback, CancelJobResponse response) {
        this.callback = callback;
        this.response = response;
        return;
    }

    public void run()
    {
        me.syrabex.api.AppState.getInstance().dismissOnUiThread(this.callback.adapter.activity);
        me.syrabex.util.AppUtils.showToastWithDefault("", this.response.msg);
        return;
    }
}
