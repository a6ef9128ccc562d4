/*
 * Image loading listener that acts only on completed loads. Each finished bitmap goes to a new
 * thread that saves it through the activity. Start, failure and cancel do nothing.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class MyMcardImageListener implements ImageLoadingListener {

	final MyMcardActivity activity;
	
	MyMcardImageListener(MyMcardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String path, View view, Bitmap loadedImage) {
		// One new thread is started per completed load, so several loads can be saving at the same
		// time.
		new Thread(new SaveBitmapTask(this, loadedImage)).start();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
