/*
 * Turns a view's touches into three callbacks. The constructor builds a GestureDetector, and
 * onTouch hands it every event. A single tap calls onTap, and a fling that is long and fast enough
 * calls onSwipeLeft or onSwipeRight according to its direction. Subclasses override those
 * callbacks, which return false by default.
 */
package me.syrabex.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 把左右滑动和单击分发给 onSwipeLeft / onSwipeRight / onTap 的触摸监听
 */
public abstract class SwipeGestureBase implements View.OnTouchListener {
	/** 只认水平方向的滑动 */
	public static final int MODE_HORIZONTAL = 1;

	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector gestureDetector;
	private final int swipeMode;
	private final float density;

	public SwipeGestureBase(Context context, int swipeMode) {
		this.swipeMode = swipeMode;
		this.density = context.getResources().getDisplayMetrics().density;
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return onTap();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The first event can be null when the detector did not see the down event of this
				// gesture.
				if (e1 == null || e2 == null) {
					return false;
				}
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// In horizontal mode, a fling that moved at least as far vertically as
				// horizontally is ignored; any other mode skips this test.
				if (SwipeGestureBase.this.swipeMode == MODE_HORIZONTAL && Math.abs(dx) <= Math.abs(dy)) {
					return false;
				}
				// Both thresholds are dp values scaled by density: at density 2 the fling must
				// cover more than 100 px horizontally and exceed 200 px/s.
				if (Math.abs(dx) > SWIPE_MIN_DISTANCE * density && Math.abs(velocityX) > SWIPE_MIN_VELOCITY * density) {
					return dx < 0 ? onSwipeLeft() : onSwipeRight();
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning true consumes every event, whatever the callbacks return, so the view's own
		// onTouchEvent, and with it its click handling, never runs.
		return true;
	}

	public boolean onSwipeLeft() {
		return false;
	}

	public boolean onSwipeRight() {
		return false;
	}

	public boolean onTap() {
		return false;
	}
}
