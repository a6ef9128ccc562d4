/*
 * Routes the answer to a cancel-job request for one Notice to CancelJobSuccessTask,
 * CancelJobFailureTask or CancelJobNetworkErrorTask, each posted to the activity's UI thread.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelJobResponse;
import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

class CancelJobCallback implements me.syrabex.net.TaskCallback {
    final MyWorkAdapter adapter;
    private final Notice notice;

    CancelJobCallback(MyWorkAdapter adapter, Notice notice) {
        this.adapter = adapter;
        this.notice = notice;
        return;
    }

    public void onTaskResult(int code, BaseResponse result)
    {
        // Any code other than 200 means no usable response, so it goes straight to the
        // network-error task.
        if (code == 200) {
            CancelJobResponse response = ((CancelJobResponse) result);
            // A status of 200 inside the body is required for success; other statuses show the
            // server's msg.
            if (response.status == 200) {
                this.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelJobSuccessTask(this, this.notice, response));
            } else {
                this.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelJobFailureTask(this, response));
            }
        } else {
            this.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelJobNetworkErrorTask(this));
        }
        return;
    }
}
