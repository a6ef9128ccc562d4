/*
 * A ScrollView that adds up horizontal and vertical finger travel from each ACTION_DOWN. Once the
 * horizontal total exceeds the vertical total, it declines to intercept moves and leaves those
 * drags to its children.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollviewTo extends ScrollView {

	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDx = totalDy = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = event.getX();
				float curY = event.getY();
				// Absolute steps are summed. For example, moves of (5, 2) then (4, 3) give totalDx
				// 9 against totalDy 5, so the move is not intercepted.
				totalDx += Math.abs(curX - lastX);
				totalDy += Math.abs(curY - lastY);
				lastX = curX;
				lastY = curY;
				// horizontal drags are left to the children
				if (totalDx > totalDy) {
					return false;
				}

				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
		}

		// In all other cases, ScrollView's own logic decides whether to intercept.
		return super.onInterceptTouchEvent(event);
	}

	public MyScrollviewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
