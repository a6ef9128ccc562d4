/*
 * Requests the next page of users when a scroll state change finds the last visible row near the
 * end of userList.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class SearchUserListScrollListener implements AbsListView.OnScrollListener {
	final SearchActivity activity;

	SearchUserListScrollListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// With fewer than 15 users loaded, paging never starts.
		if (activity.users.size() < 15)
			return;

		// near the end of the list: load the next page
		if (activity.userList.getLastVisiblePosition() >= activity.userList
				.getCount() - 9) {
			// firstLoad guards against a second concurrent load until the result resets it. For
			// example, with 30 rows, reaching row 21 loads from offset 30.
			if (activity.firstLoad == true) {
				activity.firstLoad = false;
				activity.loadUsers(activity.userList.getCount());
			}
		}
	}
}
