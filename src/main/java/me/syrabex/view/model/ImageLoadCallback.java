/*
 * Puts a bitmap loaded for the photo grid onto its ImageView, but only while the view's tag still
 * equals the requested URL passed in args[0]. This check matters because a recycled view may have
 * been rebound to another photo.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class ImageLoadCallback implements BitmapLoaderActivity.ImageLoadCallback {

	final ManageCreditPhotoActivity.PhotoAdapter adapter;
	
	ImageLoadCallback(ManageCreditPhotoActivity.PhotoAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onImageLoaded(ImageView img,
			Bitmap bmp, Object... args) {
		if (img == null || bmp == null) {
			Log.e(adapter.className, "callback, bmp null");
			return;
		}

		// args[0] must be the URL string. A null URL is logged as a mismatch.
		String url = (String) args[0];
		if (url == null || !url.equals((String) img.getTag())) // 重新定位img，url
																// 防止错位
		{
			Log.e(adapter.className, "callback, bmp not match");
		} else {
			img.setImageBitmap(bmp);
		}
	}

}
