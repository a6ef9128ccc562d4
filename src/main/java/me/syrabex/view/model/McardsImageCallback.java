/*
 * Image load callback for the card photo grid. It sets a loaded bitmap on its ImageView only while
 * the view's tag still equals the path passed as the first extra argument.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class McardsImageCallback implements BitmapLoaderActivity.ImageLoadCallback {

	final SelectMcardsActivity.PhotoGridAdapter callback;
	
	McardsImageCallback(SelectMcardsActivity.PhotoGridAdapter callback) {
		this.callback = callback;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objects) {
		// only show the bitmap if the view still belongs to the same path
		if (imageView != null && bitmap != null) {
			// objects must hold at least one String; an empty array throws here. A null path or a
			// mismatched tag skips the update.
			String path = (String) objects[0];
			if (path != null && path.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
}
