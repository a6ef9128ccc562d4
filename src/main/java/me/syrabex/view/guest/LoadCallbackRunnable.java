/*
 * Delivers one BitmapLoadThread result on the owner's handler thread. It reads the thread's bitmap
 * when it runs and passes the original path as info[0] for the callback's tag check.
 */
package me.syrabex.view.guest;

import android.widget.ImageView;

class LoadCallbackRunnable implements Runnable
{
    final BitmapLoadThread loader;
    
    private final BitmapLoaderActivity.ImageLoadCallback callback;
    private final ImageView imageView;
    private final String path;

    LoadCallbackRunnable(BitmapLoadThread loader, BitmapLoaderActivity.ImageLoadCallback callback, ImageView imageView,
            String path)
    {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run()
    {
        callback.onImageLoaded(imageView, loader.bitmap, path);
    }

}
