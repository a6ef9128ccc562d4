/*
 * Puts a loaded card image on its ImageView only while the view's tag still equals the requested
 * URL in args[0], so a recycled row does not show another card. Null views or null bitmaps are
 * ignored.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class MyMcardImageLoadCallback implements BitmapLoaderActivity.ImageLoadCallback {

	final MyMcardActivity activity;
	
	MyMcardImageLoadCallback(MyMcardActivity activity){
		this.activity=activity;
	}

	@Override
	public void onImageLoaded(ImageView img,
			Bitmap bmp, Object... args) {
		if (img == null || bmp == null)
			return;

		String url = (String) args[0];
		if (url == null || !url.equals((String) img.getTag())) // 重新定位img，url
																// 防止错位
		{
		} else {
			img.setImageBitmap(bmp);
		}
	}

}
