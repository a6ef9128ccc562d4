/*
 * Decodes one image in the background after a BitmapLoaderActivity.displayImage cache miss,
 * falling back to TestPicActivity.defaultBitmap when nothing decodes. It then stores the result
 * with owner.putCache. Last, it posts a LoadCallbackRunnable to owner.handler, so the callback
 * runs on that handler's thread and not on this worker.
 */
package me.syrabex.view.guest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class BitmapLoadThread extends Thread
{
    final BitmapLoaderActivity owner;

    private final boolean fromFile;
    /**
     * Receives displayImage's thumbnail path; thumbPath receives its original path, which is also
     * the path handed to the callback.
     */
    private final String filePath;
    private final String thumbPath;
    private final String cacheKey;
    private final BitmapLoaderActivity.ImageLoadCallback callback;
    private final ImageView imageView;
    
    /**
     * Assigned before the post; LoadCallbackRunnable reads it when it runs.
     */
    Bitmap bitmap;

    BitmapLoadThread(BitmapLoaderActivity owner, boolean fromFile,
            String filePath, String thumbPath, String cacheKey,
            BitmapLoaderActivity.ImageLoadCallback callback, ImageView imageView)
    {
        this.owner = owner;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run()
    {
        
        // Any decode exception, such as FileNotFoundException from decodeThumb on an empty or
        // missing path, is dropped and leaves bitmap null.
        try{
			if(fromFile){
				bitmap = BitmapFactory.decodeFile(filePath);
				if(bitmap == null){
					// Reached when the thumbnail file does not decode; the original is then
					// downsampled to fit 256 pixels.
					bitmap = owner.decodeThumb(thumbPath);
				}
			}
			else{
				bitmap = owner.decodeThumb(thumbPath);
			}
		}catch(Exception e){
			;
		}
        if(bitmap == null){
        	bitmap = TestPicActivity.defaultBitmap;
        }
		Log.e(owner.tag,  "-------thumb------" + bitmap);
		owner.putCache(cacheKey, bitmap);
		if(callback != null){
			owner.handler.post(new LoadCallbackRunnable(this, callback, imageView, thumbPath));
		}

    }

}
