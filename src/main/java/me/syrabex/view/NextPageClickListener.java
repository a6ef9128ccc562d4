/*
 * Clicking moves PhotoDetailActivity's pager to the page after currentIndex, which
 * PhotoPageChangeListener keeps in step with the selected page.
 */
package me.syrabex.view;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
	final PhotoDetailActivity activity;

	NextPageClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(activity.currentIndex + 1);
	}
}
