/*
 * Image load callback that puts a loaded bitmap into its ImageView only while the view's tag still
 * equals the URL passed as the first extra parameter.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class ImageTagMatchCallback implements BitmapLoaderActivity.ImageLoadCallback {

	final MyPhotoFormalActivity activity;
	
	ImageTagMatchCallback(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap,
			Object... params) {
		// only show the bitmap if the view still belongs to the same url
		if (imageView != null && bitmap != null) {
			// params[0] must be present and be a String; an empty params array throws here. A null
			// URL or a changed tag leaves the view untouched.
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}

	}

}
