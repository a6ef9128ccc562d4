/*
 * Drives the progress bar of an ImageFragmentFactory2 during a load: it is visible when loading
 * starts and hidden on failure or completion. Failures are mapped to a short message that goes to
 * standard output only.
 */
package me.syrabex.util.imageutil;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class PlainImageLoadingListener extends SimpleImageLoadingListener {

    final ImageFragmentFactory2 fragment;

    PlainImageLoadingListener(ImageFragmentFactory2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Stays null for any failure type not listed below, so null is printed.
        String message = null;

        switch (failReason.getType()) {
            case IO_ERROR:
                message = "下载错误";
                break;
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        System.out.println(message);
        // Hidden after logging so the spinner does not stay up over a failed image.
        fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
