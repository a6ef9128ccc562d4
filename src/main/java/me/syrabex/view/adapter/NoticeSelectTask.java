/*
 * Runs on the UI thread after a read-cancel-employ reply succeeds: sets AppState's flagAs flag,
 * then dispatches a notice-select event carrying the notice ID as a string and the response body
 * as JSON.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.ReadCancelEmployResponse;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;

class NoticeSelectTask implements Runnable {
    final CancelEmployCallback2 parent;
    private final ReadCancelEmployResponse response;

    NoticeSelectTask(CancelEmployCallback2 cancelEmployCallback2, ReadCancelEmployResponse readCancelEmployResponse) {
        this.parent = cancelEmployCallback2;
        this.response = readCancelEmployResponse;
    }

    @Override
    public void run() {
        // Because the flag is set first, listeners that run during the dispatch already see it as
        // true.
        AppState.getInstance().flagAs = true;
        EventBus.getInstance().dispatch("com.model.notice.select", this.response.body.NoticeID.toString(), this.response.body.toJson());
    }
}
