/*
 * Tracks the photo pager on the video album-set screen, updating the page indicator and dots on
 * each selection, and turns a pull past either end into opening the neighbouring set in AppState's
 * albumSetsA, or closing the screen when there is none.
 */
package me.syrabex.view;

import android.support.v4.view.ViewPager;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class AlbumSetVideoPageChangeListener implements ViewPager.OnPageChangeListener {

	final AlbumSetVideoDetailActivity activity;

	AlbumSetVideoPageChangeListener(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Keeps the scroll state; 1 is ViewPager's dragging state, which onPageScrolled uses to
		// tell a user drag apart.
		activity.spareIndex = arg0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (activity.currentPosition == 0) {
			// A zero pixel offset while dragging on the first page is taken as a pull past the
			// start; canSwitch blocks repeat opens until the detail callback sets it true again.
			if (arg2 == 0 && activity.spareIndex == 1) {
				if (activity.currentIndex - 1 >= 0) {
					if (activity.canSwitch) {
						activity.canSwitch = false;
						AlbumManager.getInstance().openAlbumSet(activity, AppState.getInstance().albumSetsA.get(activity.currentIndex - 1).ID, activity.currentIndex - 1, 3, activity.deleteMode);
					}
				} else {
					activity.finish();
				}
			}
		} else {
			// The same check on the last page opens the next set, passing 2 instead of 3.
			if (activity.currentPosition + 1 == activity.albumSet.Albums.size()) {
				if (arg2 == 0 && activity.spareIndex == 1) {
					if (activity.currentIndex + 1 < AppState.getInstance().albumSetsA.size()) {
						if (activity.canSwitch) {
							activity.canSwitch = false;
							AlbumManager.getInstance().openAlbumSet(activity, AppState.getInstance().albumSetsA.get(activity.currentIndex + 1).ID, activity.currentIndex + 1, 2, activity.deleteMode);
						}
					} else {
						activity.finish();
					}
				}
			}
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.currentPosition = arg0;
		String pageIndexString = activity.getString(R.string.viewpager_indicator, arg0 + 1,
				activity.photoPager.getAdapter().getCount());
		activity.pageIndexText.setText(pageIndexString);
		// 切换小点
		activity.updatePoints(arg0, activity.albumSet.Albums.size());
	}
}
