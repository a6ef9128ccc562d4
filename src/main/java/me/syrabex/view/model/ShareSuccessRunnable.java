/*
 * On the UI thread, builds the share content, opens the share panel, and then closes the progress
 * dialog if present. This ends the capture, upload and submit chain started by ShareLastHandler.
 */
package me.syrabex.view.model;

class ShareSuccessRunnable implements Runnable {
    final ShareResultCallback callback;

    ShareSuccessRunnable(ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.callback.handler.activity.shareContent();
        callback.task.callback.handler.activity.socialService.openShare(callback.task.callback.handler.activity, false);
        if (null != callback.task.callback.handler.activity.progressDialog) {
            callback.task.callback.handler.activity.progressDialog.dismiss();
        }
    }
}
