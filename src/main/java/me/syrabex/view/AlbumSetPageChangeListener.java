/*
 * Turns an over-scroll past the first or last image of the current album set into a move to the
 * previous or next set. It also keeps the page indicator and the dots in step with the selected
 * image. canNavigate stops a second jump until the detail callback sets it back.
 */
package me.syrabex.view;

import android.support.v4.view.ViewPager;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

class AlbumSetPageChangeListener implements ViewPager.OnPageChangeListener {
    final AlbumSetDetailActivity activity;

    AlbumSetPageChangeListener(AlbumSetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The value stored here is the scroll state, not an item index. onPageScrolled reads it to
        // tell that the user is dragging.
        activity.lastVisibleItem = i;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (activity.currentImageIndex == 0) {
            // A zero pixel offset while dragging on the first image means the user is pulling past
            // the left edge. At position 0 there is no earlier set, so the screen closes instead.
            if (i2 == 0 && activity.lastVisibleItem == ViewPager.SCROLL_STATE_DRAGGING) {
                if (activity.position - 1 >= 0) {
                    if (activity.canNavigate) {
                        activity.canNavigate = false;
                        activity.openPreviousSet();
                    }
                } else {
                    activity.finish();
                }
            }
        } else if (activity.currentImageIndex + 1 == activity.albumSet.Albums.size()) {
            if (i2 == 0 && activity.lastVisibleItem == ViewPager.SCROLL_STATE_DRAGGING) {
                if (activity.position + 1 < AppState.getInstance().albumSetsA.size()) {
                    if (activity.canNavigate) {
                        activity.canNavigate = false;
                        activity.openNextSet();
                    }
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        activity.currentImageIndex = i;
        String indicatorText = activity.getString(R.string.viewpager_indicator, i + 1, activity.imagePager.getAdapter().getCount());
        activity.pageIndexText.setText(indicatorText);
        activity.highlightPoint(i, activity.albumSet.Albums.size());
    }
}
