/*
 * Requests more announcements when scrolling stops at the bottom of the list, but only once the
 * adapter already holds at least 10 jobs.
 */
package me.syrabex.view.business;

import android.widget.AbsListView;

class LoadMoreUsersScrollListener implements AbsListView.OnScrollListener {
	final BNHomeActivity activity;

	LoadMoreUsersScrollListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Same bottom test as the other scroll listener; an empty list also passes it, and the
			// size check then blocks the load.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// Example: with 7 jobs nothing is requested even at the bottom; with 10 or more,
				// loadMoreAnnouncements runs.
				if(activity.announcementAdapter.getJobs().size() >= 10)
					activity.loadMoreAnnouncements();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}
}
