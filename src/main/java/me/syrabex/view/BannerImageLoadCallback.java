/*
 * Applies an asynchronously loaded banner bitmap to its ImageView. The bitmap is dropped when the
 * view or bitmap is null, or when the view's tag no longer equals the URL passed as the first
 * extra parameter.
 */
package me.syrabex.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class BannerImageLoadCallback implements BitmapLoaderActivity.ImageLoadCallback{

	final HomePageActivity.SearchTypeAdapter holder;
	
	BannerImageLoadCallback(final HomePageActivity.SearchTypeAdapter holder){
		this.holder = holder;
	}
	
	@Override
	public void onImageLoaded(ImageView img, Bitmap bmp, Object... params) {
        if ((img == null) || (bmp == null)) {
            return;
          }else{
            // Only apply the bitmap if the view still shows the requested URL
            String str = (String) params[0];
            // A null URL in params[0] also drops the bitmap.
            if ((str == null) || (!str.equals((String)img.getTag()))) {
              return;
            }
            img.setImageBitmap(bmp);
          }
	}
}
