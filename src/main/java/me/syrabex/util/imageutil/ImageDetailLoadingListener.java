/*
 * Shows the fragment's loadingView while a large image loads and hides it again when loading
 * completes or fails.
 */
package me.syrabex.util.imageutil;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/*
 * 大图加载时显示进度
 * */
class ImageDetailLoadingListener extends SimpleImageLoadingListener {

	final ImageDetailFragment fragment;

	ImageDetailLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The view is hidden on failure as well, so the indicator does not stay over an image that
		// never arrived.
		fragment.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		fragment.loadingView.setVisibility(View.GONE);
	}
}
