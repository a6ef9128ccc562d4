/*
 * Calls fetchHomeData whenever the list's scroll state changes while its end is close to view.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final HomePageActivity activity;
	
	LoadMoreScrollListener(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // Load more once the last four items come into view
        if (listView.getLastVisiblePosition() >= -4 + listView.getCount())
        {
        	// With 20 items this fires once the last visible position reaches 16, and again on
        	// each later scroll state change there.
        	activity.fetchHomeData();
        }
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
}
