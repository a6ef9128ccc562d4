/*
 * Runs on the UI thread when the cancel-job request fails at transport level, ending the shown
 * state and showing the generic network error.
 */
package me.syrabex.view.adapter;

class CancelJobNetworkErrorTask implements Runnable {
    final me.syrabex.view.adapter.CancelJobCallback callback;

    CancelJobNetworkErrorTask(me.syrabex.view.adapter.CancelJobCallback callback) {
        this.callback = callback;
        return;
    }

    public void run()
    {
        me.syrabex.api.AppState.getInstance().dismissOnUiThread(this.callback.adapter.activity);
        me.syrabex.util.AppUtils.showNetworkError();
        return;
    }
}
