/*
 * Checks on each touch release whether the scroll view shows the end of its content, and returns
 * false so the scroll view still scrolls.
 */
package me.syrabex.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** Letting go of PhotoDetailActivity's page at its bottom loads the next page of comments. */
class ScrollTouchListener implements View.OnTouchListener {
	final PhotoDetailActivity activity;

	ScrollTouchListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scroller = (ScrollView) v;
		if (event.getAction() == MotionEvent.ACTION_UP && activity.comments.size() > 0
				&& scroller.getChildAt(0).getMeasuredHeight() <= scroller.getHeight() + scroller.getScrollY()) {
			activity.loadComments(activity.comments.get(activity.comments.size() - 1).CommentTime);
		}
		return false;
	}
}
