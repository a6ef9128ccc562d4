/*
 * Runs on a worker thread and writes the loaded bitmap through the activity's saveImage. It then
 * sends message 0 to the activity's handler, so the saved confirmation appears only after
 * saveImage has returned.
 */
package me.syrabex.util.imageutil;

import android.graphics.Bitmap;

class SaveBitmapTask implements Runnable {

    final SaveImageLoadingListener listener;
    private final Bitmap bitmap;

    SaveBitmapTask(SaveImageLoadingListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.clickListener.activity.saveImage(bitmap);
        listener.clickListener.activity.handler.sendEmptyMessage(0);
    }

}
