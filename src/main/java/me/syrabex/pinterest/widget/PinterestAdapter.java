package me.syrabex.pinterest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children are determined by an Adapter (the AdapterView
 * of the Pinterest-like multi column list).
 *
 * @param <T> the adapter type
 */
public abstract class PinterestAdapter<T extends Adapter> extends ViewGroup {

	/**
	 * The position of the first child displayed
	 */
	protected int mFirstPosition = 0;

	/**
	 * The number of items in the current adapter.
	 */
	protected int mItemCount;

	private ItemClickListener mOnItemClickListener;

	/**
	 * Interface definition for a callback to be invoked when an item in this
	 * view has been clicked.
	 */
	public interface ItemClickListener {
		/**
		 * @param parent The view where the click happened.
		 * @param view The view within the view that was clicked
		 * @param position The position of the view in the adapter.
		 * @param id The row id of the item that was clicked.
		 */
		void onItemClick(PinterestAdapter<?> parent, View view, int position, long id);
	}

	public PinterestAdapter(Context context) {
		super(context);
	}

	public PinterestAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinterestAdapter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Register a callback to be invoked when an item in this view has been clicked.
	 */
	public void setOnItemClickListener(ItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Call the OnItemClickListener, if it is defined.
	 *
	 * @return True if there was an assigned ItemClickListener that was called
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	/**
	 * @return The number of items owned by the Adapter associated with this view.
	 */
	public int getCount() {
		return mItemCount;
	}

	/**
	 * Returns the position within the adapter's data set for the first item
	 * displayed on screen.
	 */
	public int getFirstVisiblePosition() {
		return mFirstPosition;
	}

	/**
	 * Returns the position within the adapter's data set for the last item
	 * displayed on screen.
	 */
	public int getLastVisiblePosition() {
		return mFirstPosition + getChildCount() - 1;
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);
}
