/*
 * Bitmap loader callback for the frame photo screen that scales each loaded bitmap to the target
 * view's current width and height.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.widget.BitmapImageView;

class NetworkImageCallback implements BitmapLoaderActivity.ImageLoadCallback{
	final MakFramePhotoActivity activity;
	NetworkImageCallback(MakFramePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... params)
	{
		// A null view or bitmap is logged under the activity's simpleName and skipped.
		if(view == null || bmp == null)
		{
			Log.e(activity.simpleName, "callback, bmp null");
			return;
		}
		System.out.println("-----------------网络图片宽高："+view.getWidth()+"---"+view.getHeight());
		// The cast requires the target to be a BitmapImageView.
		BitmapImageView ivPic = ((BitmapImageView) view);
		ivPic.setScaledBitmap(bmp, view.getWidth(), view.getHeight());
	}
}
