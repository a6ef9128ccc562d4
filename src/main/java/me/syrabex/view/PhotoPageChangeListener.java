/*
 * Keeps PhotoDetailActivity's currentIndex, page indicator and arrow buttons in step with the
 * pager. It also uses the last scroll state, kept in lastIndex, to spot a drag that cannot move
 * past the first or last page.
 */
package me.syrabex.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

/** PhotoDetailActivity's pager: the page index and arrows follow the page; dragging past an end opens the next set. */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoDetailActivity activity;

	PhotoPageChangeListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		activity.lastIndex = state;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Acts only while the user drags, the page sits at offset 0 and canLoadMore is set.
		// Clearing canLoadMore below keeps the repeated scroll callbacks of one drag from opening
		// a set twice.
		if (offsetPixels != 0 || activity.lastIndex != ViewPager.SCROLL_STATE_DRAGGING || !activity.canLoadMore) {
			return;
		}
		int flag = activity.flag;
		// flag is the current set's index in albumSetsA. For example, flag 0 on page 0 has no
		// previous set, so nothing opens; with five sets, flag 4 on the last page has no next set.
		if (activity.currentIndex == 0 && flag - 1 >= 0) {
			activity.canLoadMore = false;
			AlbumManager.getInstance().openAlbumSet(activity, AppState.getInstance().albumSetsA.get(flag - 1).ID, flag - 1, 3, activity.isDel);
		} else if (activity.currentIndex + 1 == activity.viewPager.getAdapter().getCount()
				&& flag + 1 < AppState.getInstance().albumSetsA.size()) {
			activity.canLoadMore = false;
			AlbumManager.getInstance().openAlbumSet(activity, AppState.getInstance().albumSetsA.get(flag + 1).ID, flag + 1, 2, activity.isDel);
		}
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		int count = activity.viewPager.getAdapter().getCount();
		// The page number is shown 1-based: position 0 of 5 pages gives 1 and 5.
		activity.pageIndexText.setText(activity.getString(R.string.viewpager_indicator, position + 1, count));
		activity.upButton.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
		activity.nextButton.setVisibility(position + 1 < count ? View.VISIBLE : View.GONE);
	}
}
