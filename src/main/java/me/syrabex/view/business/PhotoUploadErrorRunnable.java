/*
 * Runs on the UI thread when the server answers but rejects an upload. It closes the wait dialog,
 * shows the response's msg as a toast and makes the send button clickable again.
 */
package me.syrabex.view.business;

import me.syrabex.data.StringResponse;
import me.syrabex.util.AppUtils;

class PhotoUploadErrorRunnable implements Runnable {
    private final StringResponse response;
    final PhotoUploadTaskCallback callback;
    
    PhotoUploadErrorRunnable(PhotoUploadTaskCallback callback, StringResponse response) {
        this.callback = callback;
        this.response = response;
    }
    
    @Override
    public void run() {
        this.callback.activity.finishWaitDialog();
        AppUtils.showToastWithDefault("", this.response.msg);
        this.callback.activity.sendLayout.setClickable(true);
    }
}
