/*
 * Receives the answer to a cancel-employment request and posts exactly one of three tasks to the
 * activity's UI thread: success, failure reported by the server, or network error.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelEmployResponse;
import com.model.main.entities.output.VModelWork;

import me.syrabex.data.BaseResponse;

class CancelEmployCallback3 implements me.syrabex.net.TaskCallback {
    final me.syrabex.view.adapter.CancelEmployClickListener3 listener;
    private final VModelWork work;

    CancelEmployCallback3(me.syrabex.view.adapter.CancelEmployClickListener3 listener, VModelWork work) {
        this.listener = listener;
        this.work = work;
        return;
    }

    public void onTaskResult(int code, BaseResponse result)
    {
        // Only a transport code of 200 is treated as carrying a parsed body, and the cast below
        // assumes it is then a CancelEmployResponse.
        if(code == 200) {
            CancelEmployResponse response = ((CancelEmployResponse) result);
            // A delivered response whose own status is not 200 still counts as failure, so the
            // user sees the server's message.
            if(response.status == 200) {
                this.listener.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelEmploySuccessTask(this, this.work, response));
            } else {
                this.listener.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelEmployFailureTask(this, response));
            }
        } else {
            this.listener.adapter.activity.runOnUiThread(new me.syrabex.view.adapter.CancelEmployNetworkErrorTask(this));
        }
        return;
    }
}
