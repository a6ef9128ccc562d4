package me.syrabex.view.model;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import me.syrabex.widget.BitmapImageView;

class NetworkImageLoadListener implements com.d.a.b.a.e{
	final MakFramePhotoActivity activity;
	NetworkImageLoadListener(MakFramePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String arg0, View view, Bitmap loadedImage) {
		System.out.println("-----------------网络图片宽高："+view.getWidth()+"---"+view.getHeight());
		BitmapImageView ivPic = ((BitmapImageView) view);
		ivPic.setScaledBitmap(loadedImage, view.getWidth(), view.getHeight());
	}

	@Override
	public void b(String arg0, View arg1) {
	}

	@Override
	public void a(String arg0, View arg1, com.d.a.b.a.c_2 arg2) {
		com.d.a.b.d_2.a().a(arg0, (ImageView) arg1);		
	}

	@Override
	public void a(String arg0, View arg1) {
	}
}
