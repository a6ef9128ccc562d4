/*
 * Callback for BitmapLoaderActivity that puts a decoded bitmap into a PhotoGridAdapter2 cell only
 * when the first extra parameter equals the cell's current tag. A late result for a reused cell is
 * dropped and logged under the adapter's tag.
 */
package me.syrabex.view.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class PhotoLoadCallback implements BitmapLoaderActivity.ImageLoadCallback {
    final PhotoGridAdapter2 adapter;

    PhotoLoadCallback(PhotoGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView == null || bitmap == null) {
            Log.e(adapter.tag, "callback, bmp null");
            return;
        }

        // At least one extra parameter is expected, and it must be a String or null. An empty
        // array or another type throws here.
        String url = (String) params[0];

        if (url != null && url.equals((String) imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        } else {
            Log.e(adapter.tag, "callback, bmp not match");
        }
    }
}
