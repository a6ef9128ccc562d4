/*
 * Scrolls modelScroll to its bottom. As a Runnable it can be posted to run after a layout pass.
 */
package me.syrabex.view.business;

import android.widget.ScrollView;

class ScrollToEndTask implements Runnable {
	final SendAnnouncementActivity activity;

	ScrollToEndTask(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.modelScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
