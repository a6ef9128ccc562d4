/*
 * Loads images into ImageView objects and keeps a soft-reference memory cache; the adapters create
 * it with new, as a plain object. displayImage looks up the cache under this object's monitor and
 * shows a hit at once. On a miss it clears the view and starts a BitmapLoadThread, which decodes
 * through decodeThumb, fills the cache through the synchronized putCache and posts the callback
 * through handler.
 */
package me.syrabex.view.guest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapLoaderActivity extends Activity {
	/**
	 * Bound to the looper of the thread that constructs this object, so load results are posted
	 * back to that thread.
	 */
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();
	
	/**
	 * Maps a path to a soft reference; entries are only added or replaced, and the collector may
	 * clear a referent under memory pressure.
	 */
	private HashMap<String,SoftReference<Bitmap>> cache = 
		new HashMap<String, SoftReference<Bitmap>>();
	
	/**
	 * Empty keys and null bitmaps are ignored, so a failed load with a null default leaves no
	 * entry.
	 */
	public synchronized void putCache(String path,Bitmap bmp){
		if(TextUtils.isEmpty(path) || bmp == null)
			return;
		cache.put(path, new SoftReference<Bitmap>(bmp));
	}
	
	/**
	 * The callback receives orgPath as info[0] on a hit, and the worker passes the same original
	 * path on a miss.
	 */
	public void displayImage(final ImageView iv, final String thumbPath,final String orgPath,
			final ImageLoadCallback callback){
		
		if(TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(orgPath))
		{
			Log.e(tag, "no paths pass in");
			return;
		}
		// the thumbnail path is preferred; the original is only a fallback
		final String path;
		boolean fromFile = false;
		if(!TextUtils.isEmpty(thumbPath))
		{
			path = thumbPath;
			fromFile = true;
		}
		else if(!TextUtils.isEmpty(orgPath)){
			path = orgPath;
		}
		else
			return;
		
		SoftReference<Bitmap> ref;
		synchronized (this) {
			ref = cache.get(path);
		}
		// A cleared soft reference counts as a miss and leads to a reload.
		if(ref != null)
		{
			Bitmap bmp = ref.get();
			if(bmp != null)
			{
				if(callback != null)
					callback.onImageLoaded(iv, bmp, orgPath);
				
				iv.setImageBitmap(bmp);
				Log.d(tag, "hit cache");
				return;
			}
		}
		// Blanks the view so a recycled view does not keep showing its previous image while
		// loading.
		iv.setImageBitmap(null);
		// Argument order: the thumbnail path goes to filePath, the original to thumbPath, and the
		// chosen path becomes the cache key.
		BitmapLoadThread thread = new BitmapLoadThread(this, fromFile, thumbPath, orgPath, path, callback, iv);
		thread.start();
		
	}
	
	/**
	 * Two passes: read bounds only, then halve until both sides fit 256. Example 1000x600: one
	 * halving gives 500x300, a second gives 250x150, so scale is 2 and inSampleSize is 4. A second
	 * stream is opened because the first was consumed and closed.
	 */
	public Bitmap decodeThumb(String path) throws IOException
	{
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        in.close();
        int scale = 0;
        int maxWidth = 256;
        int maxHeight = 256;
        while ((opts.outWidth >> scale) > maxWidth
                || (opts.outHeight >> scale) > maxHeight)
        {
            scale += 1;
        }
        BufferedInputStream inn = new BufferedInputStream(new FileInputStream(
                new File(path)));
        int realScale = (int) Math.pow(2, scale);
        opts.inSampleSize = realScale;
        opts.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(inn, null, opts);
        } finally {
            inn.close();
        }
	}
	
	public interface ImageLoadCallback {
		void onImageLoaded(ImageView iv,Bitmap bmp,Object... info);
	}
}
