package me.syrabex.pinterest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Base of the scrolling lists of the Pinterest-like multi column list:
 * touch scrolling, flinging, item clicks, the selector and scroll callbacks.
 * Subclasses lay out the items and move them in {@link #trackMotionScroll(int)}.
 */
public abstract class PinterestListView extends PinterestAdapter<ListAdapter> {

	private static final int TOUCH_MODE_REST = -1;
	private static final int TOUCH_MODE_DOWN = 0;
	private static final int TOUCH_MODE_SCROLL = 3;
	private static final int TOUCH_MODE_FLING = 4;

	private static final int[] PRESSED_STATE = new int[] { android.R.attr.state_pressed };

	/**
	 * Interface definition for a callback to be invoked when the list or grid
	 * has been scrolled.
	 */
	public interface ScrollListener {

		/**
		 * The view is not scrolling.
		 */
		public static int SCROLL_STATE_IDLE = 0;

		/**
		 * The user is scrolling using touch, and their finger is still on the screen
		 */
		public static int SCROLL_STATE_TOUCH_SCROLL = 1;

		/**
		 * The user had previously been scrolling using touch and had performed a fling.
		 */
		public static int SCROLL_STATE_FLING = 2;

		/**
		 * Callback method to be invoked while the list view or grid view is being scrolled.
		 */
		public void onScrollStateChanged(PinterestListView view, int scrollState);

		/**
		 * Callback method to be invoked when the list or grid has been scrolled.
		 */
		public void onScroll(PinterestListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	private ScrollListener mOnScrollListener;
	private int mLastScrollState = ScrollListener.SCROLL_STATE_IDLE;

	private Drawable mSelector;
	private View mPressedChild;

	private int mTouchMode = TOUCH_MODE_REST;
	private float mMotionY;
	private float mLastY;
	private int mLastFlingY;
	private VelocityTracker mVelocityTracker;
	private final Scroller mScroller;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;

	public PinterestListView(Context context) {
		this(context, null);
	}

	public PinterestListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PinterestListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		mScroller = new Scroller(context);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * Set the listener that will receive notifications every time the list scrolls.
	 */
	public void setOnScrollListener(ScrollListener l) {
		mOnScrollListener = l;
		invokeOnItemScrollListener();
	}

	/**
	 * Set a Drawable that should be used to highlight the currently pressed item.
	 */
	public void setSelector(int resID) {
		mSelector = getResources().getDrawable(resID);
		invalidate();
	}

	/**
	 * Notify our scroll listener (if there is one) of a change in scroll state
	 */
	protected void invokeOnItemScrollListener() {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), mItemCount);
		}
	}

	private void reportScrollStateChange(int newState) {
		if (newState != mLastScrollState) {
			mLastScrollState = newState;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, newState);
			}
		}
	}

	/**
	 * Moves the items by deltaY (> 0: the content moves down).
	 *
	 * @return true if an edge was reached and the items could not move the whole way
	 */
	protected abstract boolean trackMotionScroll(int deltaY);

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mMotionY = mLastY = ev.getY();
			if (mTouchMode == TOUCH_MODE_FLING) {
				// catch the fling
				mScroller.forceFinished(true);
				mTouchMode = TOUCH_MODE_SCROLL;
				reportScrollStateChange(ScrollListener.SCROLL_STATE_TOUCH_SCROLL);
				return true;
			}
			mTouchMode = TOUCH_MODE_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(ev.getY() - mMotionY) > mTouchSlop) {
				startScroll(ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchMode = TOUCH_MODE_REST;
			break;
		}
		return mTouchMode == TOUCH_MODE_SCROLL;
	}

	private void startScroll(float y) {
		mTouchMode = TOUCH_MODE_SCROLL;
		mLastY = y;
		setPressedChild(null);
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		reportScrollStateChange(ScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		final float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mMotionY = mLastY = y;
			if (mTouchMode == TOUCH_MODE_FLING || mTouchMode == TOUCH_MODE_SCROLL) {
				mScroller.forceFinished(true);
				startScroll(y);
			} else {
				mTouchMode = TOUCH_MODE_DOWN;
				setPressedChild(childAt((int) ev.getX(), (int) y));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(y - mMotionY) > mTouchSlop) {
				startScroll(y);
			}
			if (mTouchMode == TOUCH_MODE_SCROLL) {
				int delta = (int) (y - mLastY);
				if (delta != 0) {
					trackMotionScroll(delta);
					mLastY += delta;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mTouchMode == TOUCH_MODE_DOWN) {
				View child = mPressedChild;
				setPressedChild(null);
				mTouchMode = TOUCH_MODE_REST;
				if (child != null) {
					int position = mFirstPosition + indexOfChild(child);
					if (position >= 0 && position < mItemCount) {
						performItemClick(child, position, getAdapter().getItemId(position));
					}
				}
			} else if (mTouchMode == TOUCH_MODE_SCROLL) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				int velocity = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocity) > mMinimumVelocity) {
					mLastFlingY = 0;
					mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					mTouchMode = TOUCH_MODE_FLING;
					reportScrollStateChange(ScrollListener.SCROLL_STATE_FLING);
					postInvalidate();
				} else {
					mTouchMode = TOUCH_MODE_REST;
					reportScrollStateChange(ScrollListener.SCROLL_STATE_IDLE);
				}
			}
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			setPressedChild(null);
			if (mTouchMode == TOUCH_MODE_SCROLL) {
				reportScrollStateChange(ScrollListener.SCROLL_STATE_IDLE);
			}
			mTouchMode = TOUCH_MODE_REST;
			recycleVelocityTracker();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mTouchMode != TOUCH_MODE_FLING) {
			return;
		}
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			int delta = y - mLastFlingY;
			mLastFlingY = y;
			boolean atEdge = delta != 0 && trackMotionScroll(delta);
			if (!atEdge && !mScroller.isFinished()) {
				postInvalidate();
				return;
			}
			mScroller.forceFinished(true);
		}
		mTouchMode = TOUCH_MODE_REST;
		reportScrollStateChange(ScrollListener.SCROLL_STATE_IDLE);
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private View childAt(int x, int y) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
					&& y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	private void setPressedChild(View child) {
		if (mPressedChild != null) {
			mPressedChild.setPressed(false);
		}
		mPressedChild = child;
		if (child != null) {
			child.setPressed(true);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mSelector != null && mPressedChild != null && mPressedChild.getParent() == this) {
			mSelector.setBounds(mPressedChild.getLeft(), mPressedChild.getTop(), mPressedChild.getRight(),
					mPressedChild.getBottom());
			mSelector.setState(PRESSED_STATE);
			mSelector.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
