/*
 * Receives each bitmap that GuestBucketAdapter asks BitmapLoaderActivity to load. It sets the
 * bitmap on its ImageView only when the view's tag still equals the path passed as the first extra
 * parameter. Null views or bitmaps, and paths that do not match, are only logged under the
 * adapter's tag.
 */
package me.syrabex.view.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;

class BucketImageCallback implements BitmapLoaderActivity.ImageLoadCallback {

    final GuestBucketAdapter adapter;

    BucketImageCallback(GuestBucketAdapter guestBucketAdapter) {
        this.adapter = guestBucketAdapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // Recycled rows get a new tag before their next load starts, so a late result for an
            // earlier bucket fails this comparison and is dropped rather than shown on the wrong
            // row.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(this.adapter.tag, "callback, bmp not match");
            }
        } else {
            Log.e(this.adapter.tag, "callback, bmp null");
        }
    }
}
