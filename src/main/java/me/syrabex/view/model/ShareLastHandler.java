/*
 * Starts the share flow for ShareLastActivity by rendering uploadScroll to a bitmap, compressing
 * it and uploading it as JPEG bytes. ShareUploadCallback then takes over with the upload result.
 * msg.what is not checked, so any message starts the flow, and when rendering returns null nothing
 * is uploaded.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import me.syrabex.api.UploadManager;

class ShareLastHandler extends Handler {
    final ShareLastActivity activity;

    ShareLastHandler(ShareLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmapp = ShareLastActivity.getBitmapByView(activity.uploadScroll);
        if (bitmapp != null) {
            activity.bitmap = ShareLastActivity.compressImage(bitmapp);
            UploadManager.getInstance().uploadPic(activity.Bitmap2JpegBytes(activity.bitmap), null, "image/jpg", false, new ShareUploadCallback(this));
        }
    }
}
