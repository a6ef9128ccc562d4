/*
 * A SwipeRefreshLayout that stops intercepting a gesture once its summed horizontal travel since
 * ACTION_DOWN exceeds its vertical travel. Sideways swipes therefore reach child views, while
 * mostly vertical drags still go to pull-to-refresh.
 */
package me.syrabex.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

	private float lastX = 0L;
	private float lastY = 0L;
	private float horizontalMove = 0L;
	private float verticalMove = 0L;

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float currentX = 0L;
		float currentY = 0L;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals restart on every ACTION_DOWN, so a gesture never inherits distance from
			// the previous one.
			verticalMove = 0L;
			horizontalMove = 0L;
			lastX = event.getX();
			lastY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			currentY = event.getY();
			horizontalMove += Math.abs(currentX - lastX);
			verticalMove += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			// mostly horizontal drag: leave it to the child views
			if (horizontalMove > verticalMove) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
