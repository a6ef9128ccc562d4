/*
 * Runs on the UI thread when the share request returns a non-200 status. It closes the share
 * screen's progress dialog if one exists, then shows the server message as a toast.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ShareResponse;

import me.syrabex.util.AppUtils;

class ShareErrorRunnable implements Runnable {
    final ShareResultCallback callback;
    private final ShareResponse result;

    ShareErrorRunnable(ShareResultCallback callback, ShareResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The activity is reached through the callback, then the task, the upload callback and the
        // handler.
        if (null != callback.task.callback.handler.activity.progressDialog) {
            callback.task.callback.handler.activity.progressDialog.dismiss();
        }
        AppUtils.showToastWithDefault("", result.msg);
    }
}
