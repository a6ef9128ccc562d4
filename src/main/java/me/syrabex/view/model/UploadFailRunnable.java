/*
 * Runs on the UI thread when the image upload fails at transport level. It closes the progress
 * dialog if present, then shows the network-error notice.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class UploadFailRunnable implements Runnable {
    final ShareUploadCallback callback;

    UploadFailRunnable(ShareUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (null != callback.handler.activity.progressDialog) {
            callback.handler.activity.progressDialog.dismiss();
        }
        AppUtils.showNetworkError();
    }
}
