/*
 * Clicking moves PhotoDetailActivity's pager to the page before currentIndex, which
 * PhotoPageChangeListener keeps in step with the selected page.
 */
package me.syrabex.view;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
	final PhotoDetailActivity activity;

	PreviousPageClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(activity.currentIndex - 1);
	}
}
