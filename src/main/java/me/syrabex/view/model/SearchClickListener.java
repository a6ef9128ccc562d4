/*
 * The search button hides the keyboard through shutDown and then reruns the search for the current
 * tab via reload, which the filter and sort actions also call.
 */
package me.syrabex.view.model;

import android.view.View;

/**
 * 查找按钮：收起键盘，按当前条件重新查找
 */
class SearchClickListener implements View.OnClickListener {
	final MDSearchActivity activity;

	SearchClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shutDown(v);
		reload(activity);
	}

	/** 按当前条件重新查找当前栏（艺人或通告），上一次查找未返回时不重复 */
	static void reload(MDSearchActivity activity) {
		// firstLoad works as a ready flag: it is cleared here before a request starts, and
		// SearchHandler sets it back when a results page arrives, so a second tap while a search
		// is pending does nothing.
		if (activity.firstLoad) {
			activity.firstLoad = false;
			// Tab 0 is the persons list; any other index loads announcements.
			if (activity.tabIndex == 0)
				activity.refreshPersons();
			else
				activity.loadAnnouncements();
		}
	}
}
