/*
 * Runs on the UI thread when the cancel-employment request fails at transport level. It ends the
 * state shown before the request and shows the generic network error.
 */
package me.syrabex.view.adapter;

class CancelEmployNetworkErrorTask implements Runnable {
    final me.syrabex.view.adapter.CancelEmployCallback3 callback;

    CancelEmployNetworkErrorTask(me.syrabex.view.adapter.CancelEmployCallback3 callback) {
        this.callback = callback;
        return;
    }

    public void run()
    {
        me.syrabex.api.AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        me.syrabex.util.AppUtils.showNetworkError();
        return;
    }
}
