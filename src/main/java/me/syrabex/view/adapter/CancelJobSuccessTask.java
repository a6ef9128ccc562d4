/*
 * After a successful cancel-job answer, reloads the activity and broadcasts the notice's new
 * employ state on the "com.model.notice.employstate" event.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelJobResponse;
import com.model.main.entities.Notice;

class CancelJobSuccessTask implements Runnable {
    final me.syrabex.view.adapter.CancelJobCallback callback;
    private final Notice notice;
    private final CancelJobResponse response;

    CancelJobSuccessTask(me.syrabex.view.adapter.CancelJobCallback callback, Notice notice, CancelJobResponse response) {
        this.callback = callback;
        this.notice = notice;
        this.response = response;
        return;
    }

    public void run()
    {
        this.callback.adapter.activity.reload();
        // Needs at least one entry in body.Jobs; only the first entry's EmployState is sent, keyed
        // by the NoticeID as a string.
        me.syrabex.event.EventBus.getInstance().dispatch("com.model.notice.employstate", Long.toString(this.notice.NoticeID.longValue()), this.response.body.Jobs.get(0).EmployState.toString());
        return;
    }
}
