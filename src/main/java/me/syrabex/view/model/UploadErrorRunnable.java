/*
 * Runs on the UI thread when the image upload returns a non-200 status. It closes the progress
 * dialog if present and shows the server message as a toast.
 */
package me.syrabex.view.model;

import me.syrabex.data.StringResponse;
import me.syrabex.util.AppUtils;

class UploadErrorRunnable implements Runnable {
    final ShareUploadCallback callback;
    private final StringResponse result;

    UploadErrorRunnable(ShareUploadCallback callback, StringResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (null != callback.handler.activity.progressDialog) {
            callback.handler.activity.progressDialog.dismiss();
        }
        AppUtils.showToastWithDefault("", result.msg);
    }
}
