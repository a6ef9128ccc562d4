/*
 * Starts loading the next page of model results when scrolling stops at the end of the list.
 */
package me.syrabex.view.business;

import android.widget.AbsListView;

/**
 * 艺人列表滑到底部时加载下一页（上一页不满 10 条即已到最后）
 */
class ModelScrollListener implements AbsListView.OnScrollListener {
	final BNSearchActivity activity;

	ModelScrollListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.userList == null || activity.userList.size() < 10)
			return;
		// firstLoad works as a not-busy flag. It is cleared here and set back to true by
		// SearchHandler when page 5 arrives, so one scroll cannot start two loads.
		if (activity.modelList.getLastVisiblePosition() >= activity.modelList.getCount() - 1
				&& activity.firstLoad) {
			activity.firstLoad = false;
			activity.loadMoreUsers();
		}
	}
}
