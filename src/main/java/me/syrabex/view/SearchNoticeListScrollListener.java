/*
 * Requests the next page of announcements when a scroll state change finds the last visible row
 * near the end of announcementList.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class SearchNoticeListScrollListener implements AbsListView.OnScrollListener {
	final SearchActivity activity;

	SearchNoticeListScrollListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// With fewer than 15 announcements loaded, paging never starts.
		if (activity.announcements.size() < 15)
			return;

		// near the end of the list: load the next page
		if (activity.announcementList.getLastVisiblePosition() >= activity.announcementList
				.getCount() - 9) {
			// firstLoad is cleared here and set back to true by the result callback or the
			// handler, so only one load runs at a time. For example, with 30 rows, reaching row 21
			// requests from offset 30.
			if (activity.firstLoad == true) {
				activity.firstLoad = false;
				activity.loadAnnouncements(activity.announcementList
						.getCount());
			}
		}
	}
}
