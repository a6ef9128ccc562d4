package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;

import com.model.main.entities.UserAlbums;

class McardImageLoadingListener implements com.d.a.b.a.e {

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
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.c_2 failReason) {
		activity.finishWaitDialog();
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		activity.finishWaitDialog();
		activity.runOnUiThread(new ShowBitmapRunnable(this, albums, loadedImage, position));
	}

	@Override
	public void b(String imageUri, View view) {
		activity.finishWaitDialog();
	}

}
