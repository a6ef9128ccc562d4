/*
 * Tells a tap from a swipe by comparing the raw positions of the finger going down and coming up.
 */
package me.syrabex.view;

import android.view.MotionEvent;
import android.view.View;

/** A tap on PhotoDetailActivity's pager opens the photos full screen. */
class PhotoPagerTouchListener implements View.OnTouchListener {
	final PhotoDetailActivity activity;
	private float downX, downY;

	PhotoPagerTouchListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(downX - event.getRawX()) < 5 && Math.abs(downY - event.getRawY()) < 5) {
			activity.hideKeyboard(activity.sendEditText);
			activity.openImagePager(activity.currentIndex, activity.imageUrls, activity.imageUrlsGq);
		}
		// Returns false so the pager still receives the events and can swipe.
		return false;
	}
}
