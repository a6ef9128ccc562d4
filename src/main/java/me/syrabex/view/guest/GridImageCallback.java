/*
 * Sets a loaded bitmap on a grid cell only when info[0], the original path, still equals the
 * view's tag. ImageGridAdapter re-tags each recycled cell with its current path, so a late load
 * for an old position must not overwrite it. Mismatches and null values are only logged.
 */
package me.syrabex.view.guest;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridImageCallback implements BitmapLoaderActivity.ImageLoadCallback
{
    final ImageGridAdapter adapter;

    GridImageCallback(ImageGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... info)
    {
        if (iv != null && bmp != null)
        {
            String p = (String) info[0];
            if (p != null && p.equals((String) iv.getTag()))
            {
                iv.setImageBitmap(bmp);
                return;
            }
            else
            {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        }
        else
        {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }
}
