/*
 * Receives the bitmap requested by SaveImageClickListener and hands it to a SaveBitmapTask. Start,
 * failure and cancel are ignored, so a failed load saves nothing and shows no message.
 */
package me.syrabex.util.imageutil;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class SaveImageLoadingListener implements ImageLoadingListener {

    final SaveImageClickListener clickListener;

    SaveImageLoadingListener(SaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A new thread per completed load keeps the file write off the callback thread.
        new Thread(new SaveBitmapTask(this, loadedImage)).start();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
