/*
 * Runs on the UI thread when the cancel-employment response came back with a non-200 status. It
 * ends the state shown before the request and toasts the server's msg.
 */
package me.syrabex.view.adapter;

import com.model.main.data.model.CancelEmployResponse;

class CancelEmployFailureTask implements Runnable {
    final me.syrabex.view.adapter.CancelEmployCallback3 callback;
    private final CancelEmployResponse response;

    CancelEmployFailureTask(me.syrabex.view.adapter.CancelEmployCallback3 callback, CancelEmployResponse response) {
        this.callback = callback;
        this.response = response;
        return;
    }

    public void run()
    {
        me.syrabex.api.AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        me.syrabex.util.AppUtils.showToastWithDefault("", this.response.msg);
        return;
    }
}
