/*
 * Universal Image Loader listener for the frame photo screen. When loading completes, it scales
 * the bitmap to the view's current size. When loading fails, it starts a new display of the same
 * URI. Start and cancel events are ignored.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import me.syrabex.widget.BitmapImageView;

class NetworkImageLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener{
	final MakFramePhotoActivity activity;
	NetworkImageLoadListener(MakFramePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String arg0, View view, Bitmap loadedImage) {
		System.out.println("-----------------网络图片宽高："+view.getWidth()+"---"+view.getHeight());
		// The view must be a BitmapImageView, or this cast throws.
		BitmapImageView ivPic = ((BitmapImageView) view);
		ivPic.setScaledBitmap(loadedImage, view.getWidth(), view.getHeight());
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
		// The retry uses the shared ImageLoader's plain displayImage, which has no listener, so
		// its result is not scaled here.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(arg0, (ImageView) arg1);		
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}
}
