/*
 * Treats a press-and-release on the view as a tap, then hides the keyboard for the message input
 * and opens the image pager at the current image. The press point is held in two activity fields
 * between the down and up events.
 */
package me.syrabex.view;

import android.view.MotionEvent;
import android.view.View;

class BNAnnouncementCloseListener implements View.OnTouchListener {
	final AlbumSetDetailActivity activity;

	BNAnnouncementCloseListener(AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            // sliderIndex and pageIndex hold the press point's raw screen X and Y, truncated to
            // int. For example, a press at 100 and a release at 104.5 differ by -4.5 and still
            // count.
            activity.sliderIndex=(int) (arg1.getRawX());
            activity.pageIndex=(int) (arg1.getRawY());
        }else if(arg1.getAction() == MotionEvent.ACTION_UP){
            // a release close to the press point counts as a tap
            if(activity.sliderIndex-arg1.getRawX()<5 && activity.sliderIndex-arg1.getRawX()>-5 && activity.pageIndex-arg1.getRawY()<5 && activity.pageIndex-arg1.getRawY()>-5 ){
                activity.hideKeyboard(activity.messageInput);
                activity.openImagePager(activity.currentImageIndex,activity.imageUrls,activity.imageSrcUrls);
            }
        }
		// Returning false leaves the touch unconsumed.
		return false;
	}
}
