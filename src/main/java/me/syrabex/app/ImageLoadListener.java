/*
 * Logs the start, failure and cancellation of image loads to standard output; when a load fails,
 * it asks the shared image loader to display the same URI into the same view again.
 */
package me.syrabex.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

    final  class ImageLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        System.out.println("ImageLoadingListener: onLoadingStarted"+imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        System.out.println("ImageLoadingListener: onLoadingFailed"+imageUri);
        // The view is cast to ImageView, so this listener must only be attached to loads that
        // target an ImageView; any other view type throws ClassCastException here.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, (ImageView)view);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        System.out.println(imageUri);
        System.out.println("ImageLoadingListener: onLoadingCancelled"+imageUri);
    }
}
