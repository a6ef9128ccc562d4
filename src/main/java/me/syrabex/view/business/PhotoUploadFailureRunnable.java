/*
 * UI-thread handler for a failed upload request: closes the wait dialog, shows the generic network
 * error and re-enables the send button.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class PhotoUploadFailureRunnable implements Runnable {
    final PhotoUploadTaskCallback callback;
    
    PhotoUploadFailureRunnable(PhotoUploadTaskCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        this.callback.activity.finishWaitDialog();
        AppUtils.showNetworkError();
        this.callback.activity.sendLayout.setClickable(true);
    }
}
