/*
 * Asks BuyGoodsActivity for the next page once scrolling stops with the last row visible.
 */
package me.syrabex.view.goods;

import android.widget.AbsListView;

class BuyGoodsScrollListener implements AbsListView.OnScrollListener {
	final BuyGoodsActivity activity;

	BuyGoodsScrollListener(BuyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes header and footer rows, so the very last row must be on screen;
		// onScroll does nothing.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.loadMoreGoods();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
