/*
 * Toggles the persons sort between comment order (2) and the default (0), recolours the sort
 * buttons, and reruns the search.
 */
package me.syrabex.view.model;

import android.graphics.Color;

/**
 * 艺人按点评排序；再点一次回到默认顺序。重新查找
 */
class SortByCommentAction implements Runnable {
	final MDSearchActivity activity;

	SortByCommentAction(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A tap while already at 2 returns to 0. From 0 or 1 it switches to 2 and greys the time
		// button, because only one order is active at a time.
		if (activity.sortIndex == 2) {
			activity.sortIndex = 0;
			activity.orderCommentButton.setTextColor(Color.parseColor("#535353"));
		} else {
			activity.sortIndex = 2;
			activity.orderCommentButton.setTextColor(Color.parseColor("#ff4d4d"));
			activity.orderTimeButton.setTextColor(Color.parseColor("#535353"));
		}
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
