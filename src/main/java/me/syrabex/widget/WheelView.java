package me.syrabex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view (a copy of android-wheel by Yuri Kanivets).
 */
public class WheelView extends View {
	/** Scrolling duration */
	private static final int SCROLLING_DURATION = 400;

	/** Minimum delta for scrolling */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	/** Current value & label text color */
	private static final int VALUE_TEXT_COLOR = 0xF0000000;

	/** Items text color */
	private static final int ITEMS_TEXT_COLOR = 0xFF888888;

	/** Top and bottom shadows colors */
	private static final int[] SHADOWS_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

	/** Text size in dp */
	private static final int TEXT_SIZE = 20;

	/** Additional item height in dp (is added to text height) */
	private static final int ADDITIONAL_ITEM_HEIGHT = 18;

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;

	// Messages
	private static final int MESSAGE_SCROLL = 0;
	/**
	 * SCROLL drives flings and animated scrolls; JUSTIFY snaps to a whole item. Both loop through
	 * the same handler.
	 */
	private static final int MESSAGE_JUSTIFY = 1;

	// Wheel Values
	private WheelAdapter adapter = null;
	/**
	 * Index of the centered item. scrollingOffset holds the pixel shift from its resting position.
	 */
	private int currentItem = 0;

	// Count of visible items
	private int visibleItems = DEF_VISIBLE_ITEMS;

	// Item height
	private int itemHeight = 0;

	// Text paints
	private TextPaint itemsPaint;
	private TextPaint valuePaint;
	private Paint linePaint;

	// Shadows drawables
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	// Scrolling
	private boolean isScrollingPerformed;
	/**
	 * Positive when the wheel is dragged down, toward earlier items.
	 */
	private int scrollingOffset;

	// Scrolling animation
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Previous scroller Y, used to turn absolute scroller positions into per-step deltas.
	 */
	private int lastScrollY;

	// Cyclic
	boolean isCyclic = false;

	// Listeners
	private List<WheelChangeListener> changingListeners = new LinkedList<WheelChangeListener>();

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	private void initData(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press enabled, GestureDetector stops sending onScroll once a touch is held, so
		// it is turned off.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);

		float density = context.getResources().getDisplayMetrics().density;
		itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setTextSize(TEXT_SIZE * density);
		itemsPaint.setColor(ITEMS_TEXT_COLOR);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(TEXT_SIZE * density);
		valuePaint.setColor(VALUE_TEXT_COLOR);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(density);

		topShadow = new GradientDrawable(Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		bottomShadow = new GradientDrawable(Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		topShadow.setAlpha(60);
		bottomShadow.setAlpha(60);

		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// Text height plus 18 dp. Example: density 2, ascent -37, descent 10 → 47 + 36 = 83 px.
		itemHeight = (int) (fm.descent - fm.ascent + ADDITIONAL_ITEM_HEIGHT * density);
	}

	/**
	 * Set the the specified scrolling interpolator
	 * @param interpolator the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// The running animation is stopped before the scroller is replaced, because the handler
		// reads whichever scroller is current.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	/**
	 * Sets count of visible items
	 * @param count the new count
	 */
	public void setVisibleItems(int count) {
		// count must be positive, because onDraw divides the height by it.
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * Sets wheel adapter
	 * @param adapter the new wheel adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	/**
	 * Adds wheel changing listener
	 * @param listener the listener
	 */
	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Notifies changing listeners
	 * @param oldValue the old wheel value
	 * @param newValue the new wheel value
	 */
	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (WheelChangeListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Gets current value
	 * @return the current value
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item. Does nothing when index is wrong.
	 * In cyclic mode an index outside the range wraps around.
	 *
	 * @param index the item index
	 * @param animated the animation flag
	 */
	public void setCurrentItem(int index, boolean animated) {
		// Ignored without an adapter or items. In cyclic mode, -1 with 10 items → 9, and 12 → 2.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return; // throw?
		}
		if (index < 0 || index >= adapter.getItemsCount()) {
			if (isCyclic) {
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return; // throw?
			}
		}
		if (index != currentItem) {
			if (animated) {
				// An animated change goes through scroll(); currentItem and listeners update as
				// doScroll crosses item boundaries.
				scroll(index - currentItem, SCROLLING_DURATION);
			} else {
				int old = currentItem;
				currentItem = index;
				notifyChangingListeners(old, currentItem);
				invalidate();
			}
		}
	}

	/**
	 * Sets the current item w/o animation. Does nothing when index is wrong.
	 * @param index the item index
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Set wheel cyclic flag
	 * @param isCyclic the flag to set
	 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	/**
	 * Returns text item by index, wrapping around in cyclic mode
	 * @param index the item index
	 * @return the item or null
	 */
	private String getTextItem(int index) {
		// Returns null for out-of-range indexes when not cyclic, and onDraw skips those rows. In
		// cyclic mode, -3 with 10 items → 7.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if ((index < 0 || index >= count) && !isCyclic) {
			return null;
		} else {
			while (index < 0) {
				index = count + index;
			}
		}
		index %= count;
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// maxLength digit widths plus padding plus one itemHeight. A missing or non-positive
			// length counts as 4.
			int maxLength = adapter != null ? adapter.getMaxTextLength() : -1;
			if (maxLength <= 0) {
				maxLength = 4;
			}
			width = (int) (maxLength * valuePaint.measureText("0")) + getPaddingLeft() + getPaddingRight()
					+ itemHeight;
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Room for visibleItems rows plus padding. Example: 5 × 83 = 415 px.
			height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// This baseline centers the text vertically on centerY, shifted by the current scroll
		// offset.
		float baseline = centerY - (fm.ascent + fm.descent) / 2 + scrollingOffset;

		// One more row than fits is drawn on each side, so rows coming in during a scroll are
		// already there. With 5 visible, i runs from -3 to 3.
		int addItems = visibleItems / 2 + 1;
		for (int i = -addItems; i <= addItems; i++) {
			String text = getTextItem(currentItem + i);
			if (text != null) {
				canvas.drawText(text, centerX, baseline + i * itemHeight, i == 0 ? valuePaint : itemsPaint);
			}
		}

		// center lines
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

		// shadows
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even without an adapter, so they never reach the parent.
		if (adapter == null) {
			return true;
		}
		// An up event that did not produce a fling snaps the wheel to the nearest item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * Scrolls the wheel
	 * @param delta the scrolling value
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;

		// Counts whole items crossed. Example: itemHeight 80, offset 170 → count 2, pos =
		// currentItem - 2, and 10 px remain.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		// Cyclic mode wraps the position. During a drag, non-cyclic mode clamps at the ends and
		// shrinks count so the rest stays as overscroll. Otherwise the position is only clamped.
		if (isCyclic && adapter.getItemsCount() > 0) {
			// fix position by rotating
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (isScrollingPerformed) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				count = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			}
		} else {
			// fix position
			pos = Math.max(pos, 0);
			pos = Math.min(pos, adapter.getItemsCount() - 1);
		}

		// Saved before setCurrentItem, which notifies listeners; the remaining offset is computed
		// from this value.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// update offset
		scrollingOffset = offset - count * itemHeight;
		// Offsets above the view height are folded into the range from one to two view heights.
		if (scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	// gesture listener
	private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {
		public boolean onDown(MotionEvent e) {
			// A touch during a scroll stops the animation and consumes the down, so the drag
			// continues from the current offset.
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				clearMessages();
				return true;
			}
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is old Y minus new Y, so it is negated: dragging down gives a positive
			// delta.
			doScroll((int) -distanceY);
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Flings start from the absolute pixel position. Cyclic mode uses almost the full int
			// range, so the fling never reaches an end; otherwise the range is 0 to count ×
			// itemHeight.
			lastScrollY = currentItem * itemHeight + scrollingOffset;
			int maxY = isCyclic ? 0x7FFFFFFF : adapter.getItemsCount() * itemHeight;
			int minY = isCyclic ? -maxY : 0;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
			setNextMessage(MESSAGE_SCROLL);
			return true;
		}
	};

	/**
	 * Set next message to queue. Clears queue before.
	 *
	 * @param message the message to set
	 */
	private void setNextMessage(int message) {
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	/**
	 * Clears messages from queue
	 */
	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	// animation handler
	@SuppressLint("HandlerLeak")
	private Handler animationHandler = new Handler() {
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// The wheel moves opposite to scroller Y, so the delta is last minus current, matching
			// the negated distanceY.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually
			if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				currY = scroller.getFinalY();
				scroller.forceFinished(true);
			}
			// While the scroller runs, the same message is reposted. When it ends, a fling moves
			// on to justify and a justify finishes scrolling.
			if (!scroller.isFinished()) {
				animationHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	/**
	 * Justifies wheel
	 */
	private void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		// Snaps to the neighbouring item only when the wheel is more than half a row off and that
		// neighbour exists, which cyclic mode always allows. Example: itemHeight 80, offset 50 →
		// -31; the animation adds 31 to reach 81, one item moves, and 1 px is left.
		boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
		if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0) {
				offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
			} else {
				offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
			}
		}
		// Offsets of 1 px or less are not animated; finishScrolling sets them to zero.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	/**
	 * Starts scrolling
	 */
	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
		}
	}

	/**
	 * Finishes scrolling
	 */
	void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}

	/**
	 * Scroll the wheel
	 * @param itemsToScroll items to scroll
	 * @param time scrolling duration
	 */
	private void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		// Starts from the current offset and aims at itemsToScroll rows. Example: 3 rows of 80
		// from offset 0 → the scroller runs from 0 to 240, moving forward three items.
		lastScrollY = scrollingOffset;
		int offset = itemsToScroll * itemHeight;
		scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}
}
