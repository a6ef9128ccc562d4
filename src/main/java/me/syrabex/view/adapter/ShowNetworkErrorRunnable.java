/*
 * After a failed request, clears the progress state started by the delete click and shows the
 * generic network-error message.
 */
package me.syrabex.view.adapter;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ShowNetworkErrorRunnable implements Runnable {
    final DeleteTaskCallback owner;
    ShowNetworkErrorRunnable(DeleteTaskCallback deleteTaskCallback) {
        owner = deleteTaskCallback;
    }
    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(owner.owner.adapter.activity);
        AppUtils.showNetworkError();
    }
}
