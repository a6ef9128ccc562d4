/*
 * Handler behind the photo grid's refreshHandler. A message with what 1 posts UploadNotifyRunnable
 * to the activity's UI thread so the photo adapter redraws. Every message then reaches the base
 * Handler.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

class UploadRefreshHandler extends Handler {
    final UploadPhotoOrVideoActivity.PhotoGridAdapter owner;

    UploadRefreshHandler(UploadPhotoOrVideoActivity.PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                owner.activity.runOnUiThread(new UploadNotifyRunnable(this));
                break;
            }
        }
        super.handleMessage(msg);
    }
}
