/*
 * Applies search results posted by the loaders to the lists of BNSearchActivity.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

/**
 * BNSearchActivity 的查找结果：1 艺人首页，5 艺人下一页，6 通告首页，9 通告下一页，2 提示
 */
class SearchHandler extends Handler {
	final BNSearchActivity activity;

	SearchHandler(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// First pages (1, 6) replace the list and jump to the top, while next pages (5, 9)
			// append. Each result case sets firstLoad back to true so more loads can start.
			activity.users.clear();
			activity.users.addAll(activity.userList);
			activity.modelListAdapter.notifyDataSetChanged();
			if (activity.users.size() > 0)
				activity.modelList.setSelection(0);
			activity.firstLoad = true;
			break;
		case 5:
			activity.users.addAll(activity.userList);
			activity.modelListAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 6:
			activity.notices.clear();
			activity.notices.addAll(activity.noticeJobs);
			activity.noticeListAdapter.notifyDataSetChanged();
			if (activity.notices.size() > 0)
				activity.noticeList.setSelection(0);
			activity.firstLoad = true;
			break;
		case 9:
			activity.notices.addAll(activity.noticeJobs);
			activity.noticeListAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.pendingText);
			break;
		default:
			break;
		}
		// The wait dialog is closed for every message, including code 2 and unknown codes.
		activity.finishWaitDialog();
		super.handleMessage(msg);
	}
}
