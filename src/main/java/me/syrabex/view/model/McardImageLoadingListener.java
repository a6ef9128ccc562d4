/*
 * Listens to the loading of one model card image for the preview. Failure, cancellation and
 * success each dismiss the wait dialog. Success also hands the bitmap, album and row position to
 * ShowBitmapRunnable on the UI thread.
 */
package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;

import com.model.main.entities.UserAlbums;

class McardImageLoadingListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {

	final MyMcardActivity activity;
	
	private final UserAlbums albums;
	private final int position;

	McardImageLoadingListener(MyMcardActivity activity, UserAlbums albums,
			int position) {
		this.activity = activity;
		this.albums = albums;
		this.position = position;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		activity.finishWaitDialog();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.finishWaitDialog();
		// The runnable receives this listener so that it can reach the activity and its handler.
		activity.runOnUiThread(new ShowBitmapRunnable(this, albums, loadedImage, position));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.finishWaitDialog();
	}

}
