/*
 * Places an asynchronously loaded bitmap on its ImageView only if the view's tag still equals the
 * URL passed as the first param. This way a view rebound to another picture keeps its newer image.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class ImageLoadCallback2 implements BitmapLoaderActivity.ImageLoadCallback {
    final SelectMcardsActivity.SelectedPhotoStrip owner;

    ImageLoadCallback2(SelectMcardsActivity.SelectedPhotoStrip owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView imageContainer, Bitmap bitmap,
                              Object... params) {
        if (imageContainer != null && bitmap != null) {
            // params must hold at least one element, and it must be a String. A null URL or a
            // different tag discards the bitmap.
            String url = (String) params[0];
            if (null != url && url.equals((String) imageContainer.getTag())) {
                imageContainer.setImageBitmap(bitmap);
            }
        }
    }
}
