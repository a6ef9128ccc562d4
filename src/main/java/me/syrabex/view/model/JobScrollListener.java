/*
 * Scroll listener for MDSearchActivity's notice list. It uses firstLoad as a one-shot latch: the
 * latch is cleared before a load starts, and NoticesCallback sets it again when a search fails.
 */
package me.syrabex.view.model;

import android.widget.AbsListView;

/**
 * 通告列表滑到底部时加载下一页（上一页不满 10 条即已到最后）
 */
class JobScrollListener implements AbsListView.OnScrollListener {
	final MDSearchActivity activity;

	JobScrollListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, 7 notices means the list is taken as complete and nothing more is
		// requested.
		if (activity.noticeJobs == null || activity.noticeJobs.size() < 10)
			return;
		// Fires on any scroll state change once the last row is visible and no load is pending.
		if (activity.jobList.getLastVisiblePosition() >= activity.jobList.getCount() - 1
				&& activity.firstLoad) {
			activity.firstLoad = false;
			activity.loadMoreAnnouncements();
		}
	}
}
