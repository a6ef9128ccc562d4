/*
 * Starts loading the next page of notice results when scrolling stops at the end of the list.
 */
package me.syrabex.view.business;

import android.widget.AbsListView;

/**
 * 通告列表滑到底部时加载下一页（上一页不满 10 条即已到最后）
 */
class NoticeScrollListener implements AbsListView.OnScrollListener {
	final BNSearchActivity activity;

	NoticeScrollListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.noticeJobs == null || activity.noticeJobs.size() < 10)
			return;
		// firstLoad works as a not-busy flag. It is cleared here and set back to true by
		// SearchHandler on message 9, so repeated scroll events cannot start two loads.
		if (activity.noticeList.getLastVisiblePosition() >= activity.noticeList.getCount() - 1
				&& activity.firstLoad) {
			activity.firstLoad = false;
			activity.loadMoreJobs();
		}
	}
}
