/*
 * Handler bound to UploadHeadbackActivity that ignores every message: its switch has only a
 * default branch, and the base handler is not called.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

class UploadHeadbackHandler extends Handler {
    final UploadHeadbackActivity activity;

    UploadHeadbackHandler(UploadHeadbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
