package me.syrabex.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

    final  class ImageLoadListener implements com.d.a.b.a.e {
    @Override
    public void a(String imageUri, View view) {
        System.out.println("ImageLoadingListener: onLoadingStarted"+imageUri);
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.c_2 failReason) {
        System.out.println("ImageLoadingListener: onLoadingFailed"+imageUri);
        com.d.a.b.d_2.a().a(imageUri, (ImageView)view);

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {
        System.out.println(imageUri);
        System.out.println("ImageLoadingListener: onLoadingCancelled"+imageUri);
    }
}
