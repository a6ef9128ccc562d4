/*
 * Person-list counterpart of JobScrollListener that shares MDSearchActivity's firstLoad latch;
 * clearing it before loadMorePersons keeps later scroll events from starting a second load.
 */
package me.syrabex.view.model;

import android.widget.AbsListView;

/**
 * 艺人列表滑到底部时加载下一页（上一页不满 10 条即已到最后）
 */
class PersonScrollListener implements AbsListView.OnScrollListener {
	final MDSearchActivity activity;

	PersonScrollListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, 7 users means the list is taken as complete.
		if (activity.users == null || activity.users.size() < 10)
			return;
		// The last row counts as visible when the last visible position is at least count − 1.
		if (activity.personList.getLastVisiblePosition() >= activity.personList.getCount() - 1
				&& activity.firstLoad) {
			activity.firstLoad = false;
			activity.loadMorePersons();
		}
	}
}
