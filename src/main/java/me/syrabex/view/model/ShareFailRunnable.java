/*
 * Handles a share request that fails at transport level. It closes the share screen's progress
 * dialog if present, then shows the network-error notice.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class ShareFailRunnable implements Runnable {
    final ShareResultCallback callback;

    ShareFailRunnable(ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (null != callback.task.callback.handler.activity.progressDialog) {
            callback.task.callback.handler.activity.progressDialog.dismiss();
        }
        AppUtils.showNetworkError();
    }
}
