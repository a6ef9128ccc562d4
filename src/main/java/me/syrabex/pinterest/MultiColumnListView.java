/*
 * Keeps a layout in content coordinates apart from the views: placeNextItem records each item's
 * column, top and bottom in growing arrays, and items are placed lazily, only as far as the
 * viewport or a scroll needs. onLayout and trackMotionScroll both call placeItemsTo and clamp
 * mScrollY, then layoutVisibleItems attaches and positions the placed items overlapping the
 * viewport, offset by mScrollY. Views move between mActiveViews, keyed by position, and
 * mScrapViews, keyed by view type, so the adapter can reuse them. A new column width, removed
 * items or a new adapter place everything again from the top.
 */
package me.syrabex.pinterest;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

import me.syrabex.pinterest.widget.PinterestListView;

/**
 * Pinterest-like list: the items are laid out in columns, each item below the
 * shortest column. Only the items on screen are attached; the others are recycled.
 */
public class MultiColumnListView extends PinterestListView {
	/**
	 * Every column loop and the column width derive from this count.
	 */
	private static final int COLUMN_NUMBER = 2;

	private ListAdapter mAdapter;
	private final DataSetObserver mDataSetObserver = new AdapterDataSetObserver();

	/** Top of the visible area in content coordinates */
	private int mScrollY;
	/**
	 * Zero until the first layout, which trackMotionScroll treats as not ready.
	 */
	private int mColumnWidth;
	/**
	 * Next free top of each column in content coordinates, starting at the top padding.
	 */
	private int[] mColumnBottoms = new int[COLUMN_NUMBER];

	/** Items measured and placed so far */
	private int mLaidOutCount;
	/**
	 * Indexed by adapter position and valid below mLaidOutCount; the three arrays are grown
	 * together in placeNextItem.
	 */
	private int[] mItemTops = new int[16];
	private int[] mItemBottoms = new int[16];
	private int[] mItemColumns = new int[16];

	/** Views bound to their position */
	private final SparseArray<View> mActiveViews = new SparseArray<View>();
	/** Views to reuse, by view type */
	private final SparseArray<ArrayList<View>> mScrapViews = new SparseArray<ArrayList<View>>();

	public MultiColumnListView(Context context) {
		super(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		// Recycling before the swap lets addScrapView ask the old adapter for view types; the
		// scrap is then cleared, since those views came from the old adapter.
		recycleActiveViews();
		mAdapter = adapter;
		mScrapViews.clear();
		mScrollY = 0;
		resetLayout();
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		requestLayout();
	}

	private class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			int count = mAdapter.getCount();
			// Fewer items than already placed could leave recorded positions past the data, e.g.
			// 30 placed and count now 20, so everything is placed again.
			if (count < mLaidOutCount) {
				// items were removed: lay out again from the top
				mScrollY = 0;
				resetLayout();
			} else {
				// the items were kept (or new ones were appended): bind the views again
				recycleActiveViews();
				// The recorded tops and bottoms stay as they were; the higher count only lets
				// placeItemsTo continue after the last placed item.
				mItemCount = count;
			}
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mScrollY = 0;
			resetLayout();
			requestLayout();
		}
	}

	/**
	 * mScrollY is left alone, so onLayout re-places items down to the same offset after a width
	 * change.
	 */
	private void resetLayout() {
		recycleActiveViews();
		mItemCount = mAdapter != null ? mAdapter.getCount() : 0;
		mLaidOutCount = 0;
		mFirstPosition = 0;
		for (int i = 0; i < COLUMN_NUMBER; i++) {
			mColumnBottoms[i] = getPaddingTop();
		}
	}

	private void recycleActiveViews() {
		// This drops the attached children; views still detached by layoutVisibleItems keep this
		// view as parent and are removed in the loop below.
		removeAllViewsInLayout();
		for (int i = 0; i < mActiveViews.size(); i++) {
			View view = mActiveViews.valueAt(i);
			if (view.getParent() == this) {
				removeDetachedView(view, false);
			}
		}
		for (int i = 0; i < mActiveViews.size(); i++) {
			addScrapView(mActiveViews.keyAt(i), mActiveViews.valueAt(i));
		}
		mActiveViews.clear();
	}

	private void addScrapView(int position, View view) {
		// A position past the current count cannot be asked for its type, so its view goes to type
		// 0 scrap.
		int type = position < mItemCount ? mAdapter.getItemViewType(position) : 0;
		ArrayList<View> scrap = mScrapViews.get(type);
		if (scrap == null) {
			scrap = new ArrayList<View>();
			mScrapViews.put(type, scrap);
		}
		scrap.add(view);
	}

	private View obtainView(int position) {
		// A view already bound to this position is returned without calling getView again.
		View view = mActiveViews.get(position);
		if (view != null) {
			return view;
		}
		View convertView = null;
		// The last scrapped view of the same type becomes the convertView.
		ArrayList<View> scrap = mScrapViews.get(mAdapter.getItemViewType(position));
		if (scrap != null && scrap.size() > 0) {
			convertView = scrap.remove(scrap.size() - 1);
		}
		view = mAdapter.getView(position, convertView, this);
		// Children without params get full width and wrap-content height, since measureChild reads
		// lp.height.
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		mActiveViews.put(position, view);
		return view;
	}

	private void measureChild(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int heightSpec;
		// A positive fixed height is enforced; otherwise the height is unspecified and the child
		// chooses it.
		if (lp.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY), heightSpec);
	}

	/**
	 * Measures the next item and puts it under the shortest column.
	 */
	private void placeNextItem() {
		int position = mLaidOutCount;
		// Doubling keeps the position in range: 16, then 32, 64 and so on.
		if (position >= mItemTops.length) {
			int size = mItemTops.length * 2;
			int[] tops = new int[size];
			int[] bottoms = new int[size];
			int[] columns = new int[size];
			System.arraycopy(mItemTops, 0, tops, 0, mItemTops.length);
			System.arraycopy(mItemBottoms, 0, bottoms, 0, mItemBottoms.length);
			System.arraycopy(mItemColumns, 0, columns, 0, mItemColumns.length);
			mItemTops = tops;
			mItemBottoms = bottoms;
			mItemColumns = columns;
		}
		View child = obtainView(position);
		measureChild(child);
		// Ties go to the lower index: bottoms {300, 300} pick column 0, {300, 250} pick column 1.
		int column = 0;
		for (int i = 1; i < COLUMN_NUMBER; i++) {
			if (mColumnBottoms[i] < mColumnBottoms[column]) {
				column = i;
			}
		}
		mItemColumns[position] = column;
		// The item starts where its column ended and pushes that column down by its measured
		// height.
		mItemTops[position] = mColumnBottoms[column];
		mItemBottoms[position] = mItemTops[position] + child.getMeasuredHeight();
		mColumnBottoms[column] = mItemBottoms[position];
		mLaidOutCount++;
	}

	private int getShortestColumnBottom() {
		int bottom = Integer.MAX_VALUE;
		for (int i = 0; i < COLUMN_NUMBER; i++) {
			bottom = Math.min(bottom, mColumnBottoms[i]);
		}
		return bottom;
	}

	private int getContentBottom() {
		int bottom = 0;
		for (int i = 0; i < COLUMN_NUMBER; i++) {
			bottom = Math.max(bottom, mColumnBottoms[i]);
		}
		return bottom + getPaddingBottom();
	}

	/**
	 * Places items until every column reaches the given content position.
	 */
	private void placeItemsTo(int bottom) {
		// Stops when the items run out or the shortest column reaches the target, so items far
		// below the viewport are not measured yet.
		while (mLaidOutCount < mItemCount && getShortestColumnBottom() < bottom) {
			placeNextItem();
		}
	}

	private int getMaxScrollY() {
		// Content shorter than the view gives 0.
		return Math.max(0, getContentBottom() - getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size it is given; the content height plays no part.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Example: width 720 with 20 padding on each side gives (720 - 40) / 2 = 340 per column.
		int columnWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMN_NUMBER;
		if (columnWidth != mColumnWidth) {
			mColumnWidth = columnWidth;
			resetLayout();
		}
		if (mAdapter == null) {
			return;
		}
		// The viewport is filled first, then mScrollY is pulled back if the content now ends above
		// it.
		placeItemsTo(mScrollY + getHeight());
		mScrollY = Math.min(mScrollY, getMaxScrollY());
		layoutVisibleItems();
		invokeOnItemScrollListener();
	}

	/**
	 * Attaches the items between the first and the last one on screen, recycles the others.
	 */
	private void layoutVisibleItems() {
		int top = mScrollY;
		int bottom = mScrollY + getHeight();
		int first = -1;
		int last = -1;
		for (int i = 0; i < mLaidOutCount; i++) {
			// Items overlapping the viewport set first and last; all positions between them are
			// attached, including any in the other column that lie off screen.
			if (mItemBottoms[i] > top && mItemTops[i] < bottom) {
				if (first < 0) {
					first = i;
				}
				last = i;
			}
		}

		// All children are detached, then those that stay are reattached; views leaving the range
		// are removed and scrapped.
		detachAllViewsFromParent();
		// Backward, because removeAt shifts the later entries.
		for (int i = mActiveViews.size() - 1; i >= 0; i--) {
			int position = mActiveViews.keyAt(i);
			if (position < first || position > last) {
				View view = mActiveViews.valueAt(i);
				if (view.getParent() == this) {
					removeDetachedView(view, false);
				}
				addScrapView(position, view);
				mActiveViews.removeAt(i);
			}
		}
		if (first < 0) {
			// Nothing on screen: the first visible position is set past the last placed item.
			mFirstPosition = mLaidOutCount;
			return;
		}

		mFirstPosition = first;
		for (int position = first; position <= last; position++) {
			View child = obtainView(position);
			// A view kept from before is still parented here and is only reattached; a new or
			// scrapped view is added.
			if (child.getParent() == this) {
				attachViewToParent(child, -1, child.getLayoutParams());
			} else {
				addViewInLayout(child, -1, child.getLayoutParams(), true);
			}
			measureChild(child);
			int childLeft = getPaddingLeft() + mItemColumns[position] * mColumnWidth;
			// Example: an item at content top 900 with mScrollY 600 is laid out at 300.
			int childTop = mItemTops[position] - mScrollY;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean trackMotionScroll(int deltaY) {
		// Without an adapter or before the first layout nothing scrolls, which is reported as
		// being at an edge.
		if (mAdapter == null || mColumnWidth == 0) {
			return true;
		}
		// A positive deltaY lowers mScrollY and reveals earlier content.
		int target = mScrollY - deltaY;
		placeItemsTo(target + getHeight());
		int newScrollY = Math.max(0, Math.min(target, getMaxScrollY()));
		// True when clamped: mScrollY 50 and deltaY 80 give target -30, clamped to 0.
		boolean atEdge = newScrollY != target;
		if (newScrollY != mScrollY) {
			mScrollY = newScrollY;
			layoutVisibleItems();
			invalidate();
			invokeOnItemScrollListener();
		}
		return atEdge;
	}
}
