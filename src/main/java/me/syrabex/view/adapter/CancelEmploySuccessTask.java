/*
 * After a successful cancel-employment answer, reloads the activity and then broadcasts the work's
 * new employ state to event listeners.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelEmployResponse;
import com.model.main.entities.output.VModelWork;

class CancelEmploySuccessTask implements Runnable {
    final me.syrabex.view.adapter.CancelEmployCallback3 callback;
    private final VModelWork work;
    private final CancelEmployResponse response;

    CancelEmploySuccessTask(me.syrabex.view.adapter.CancelEmployCallback3 callback, VModelWork work, CancelEmployResponse response) {
        this.callback = callback;
        this.work = work;
        this.response = response;
        return;
    }

    public void run()
    {
        this.callback.listener.adapter.activity.reload();
        // Expects body.Jobs to hold at least one entry, because get(0) throws on an empty list.
        // The event carries the notice id as a decimal string and the first job's EmployState.
        me.syrabex.event.EventBus.getInstance().dispatch("com.model.notice.employstate", Long.toString(this.work.NoticeID.longValue()), this.response.body.Jobs.get(0).EmployState.toString());
        return;
    }
}
