/*
 * Toggles the persons sort between time order (1) and the default (0), recolours the sort buttons,
 * and reruns the search.
 */
package me.syrabex.view.model;

import android.graphics.Color;

/**
 * 艺人按时间排序；再点一次回到默认顺序。重新查找
 */
class SortByTimeAction implements Runnable {
	final MDSearchActivity activity;

	SortByTimeAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A tap while already at 1 returns to 0. From 0 or 2 it switches to 1 and greys the
		// comment button; for example, 2 becomes 1.
		if (activity.sortIndex == 1) {
			activity.sortIndex = 0;
			activity.orderTimeButton.setTextColor(Color.parseColor("#535353"));
		} else {
			activity.sortIndex = 1;
			activity.orderTimeButton.setTextColor(Color.parseColor("#ff4d4d"));
			activity.orderCommentButton.setTextColor(Color.parseColor("#535353"));
		}
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
