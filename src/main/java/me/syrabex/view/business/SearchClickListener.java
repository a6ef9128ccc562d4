/*
 * The search button: it hides the keyboard, then reruns the search for the current tab.
 */
package me.syrabex.view.business;

import android.view.View;

/**
 * 查找按钮：收起键盘，按当前条件重新查找
 */
class SearchClickListener implements View.OnClickListener {
	final BNSearchActivity activity;

	SearchClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shutDown(v);
		reload(activity);
	}

	/** 按当前条件重新查找当前栏（艺人或通告），上一次查找未返回时不重复 */
	static void reload(BNSearchActivity activity) {
		// firstLoad is cleared here and set back to true by SearchHandler when results arrive. Tab
		// 0 reloads models, any other tab reloads notices.
		if (activity.firstLoad) {
			activity.firstLoad = false;
			if (activity.tabMode == 0)
				activity.refreshUsers();
			else
				activity.loadJobs();
		}
	}
}
