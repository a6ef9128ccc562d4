/*
 * Turns a short tap on the media area into opening the image pager at the current page, after
 * hiding the keyboard.
 */
package me.syrabex.view;

import android.view.MotionEvent;
import android.view.View;

class AlbumSetVideoTapListener implements View.OnTouchListener {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoTapListener(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// slotIndex and sliderPosition keep the press point; a lift less than 5 pixels away on
			// both axes is a tap, so a press at 100 and a lift at 103 counts, and a lift at 105
			// does not.
			activity.slotIndex = (int) event.getRawX();
			activity.sliderPosition = (int) event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activity.slotIndex - event.getRawX() < 5 && activity.slotIndex - event.getRawX() > -5) {
				if (activity.sliderPosition - event.getRawY() < 5 && activity.sliderPosition - event.getRawY() > -5) {
					activity.hideKeyboard(activity.messageInput);
					activity.openImagePager(activity.currentPosition, activity.imageUrls, activity.imageSrcUrls);
				}
			}
		}
		return false;
	}
}
