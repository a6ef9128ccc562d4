/*
 * Ends the pull-to-refresh state of the list on the currently selected notice tab, then reloads
 * data. A tab index outside 0 to 2 does nothing.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

class NoticeRefreshHandler extends Handler {
	
	final AllNoticeActivity activity;
	
	NoticeRefreshHandler(AllNoticeActivity a) {
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.currentTab == 0) {
			activity.firstTabList.finishRefresh();
			activity.refreshData();
		} else if (activity.currentTab == 1) {
			activity.secondTabList.finishRefresh();
			activity.refreshData();
		} else if (activity.currentTab == 2) {
			activity.thirdTabList.finishRefresh();
			activity.refreshData();
		}
	}

}
