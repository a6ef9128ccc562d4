/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout (support-v4 19.1+), which the support-v4 r7 jar of the
 * build lacks. Only the members the app calls: a layout holding one child that starts a refresh when the child,
 * already scrolled to its top, is pulled down past a distance; the app's OnRefreshListener is told, and the app ends
 * the refresh with setRefreshing(false).
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {

	/** Called when a pull-down gesture asks for a refresh. */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final float PULL_DISTANCE_DIP = 64f;

	private OnRefreshListener listener;
	private boolean refreshing;
	private int[] colorScheme;
	private final int touchSlop;
	private final float pullDistance;
	private float downY;
	private boolean beingDragged;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = PULL_DISTANCE_DIP * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** The four colours of the progress bar. */
	public void setColorScheme(int color1, int color2, int color3, int color4) {
		// The colours are only stored and nothing is drawn with them, whereas the support library
		// paints its progress bar in them.
		colorScheme = new int[] { color1, color2, color3, color4 };
	}

	public void setRefreshing(boolean refreshing) {
		// Only stores the flag; unlike the support library, which shows or hides its progress bar,
		// nothing is shown here.
		this.refreshing = refreshing;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	private View getTarget() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private boolean canChildScrollUp() {
		View target = getTarget();
		return target != null && target.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isEnabled() || refreshing || canChildScrollUp()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - downY > touchSlop) {
				beingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - downY > pullDistance) {
				beingDragged = false;
				startRefresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			return false;
		}
		return false;
	}

	private void startRefresh() {
		if (!refreshing) {
			refreshing = true;
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}
}
