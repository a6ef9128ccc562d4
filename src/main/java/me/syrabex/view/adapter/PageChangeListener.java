/*
 * Keeps a row's page indicator and arrows in step with its image pager after every page change,
 * whether the change comes from a swipe or an arrow tap. It walks up from the pager to its
 * LinearLayout, then to the RelativeLayout row container, whose children 1, 2 and 3 are the next
 * arrow, previous arrow and indicator text.
 */
package me.syrabex.view.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AlbumsAdapter adapter;
    private final HackyViewPager pager;
    private final int position;

    PageChangeListener(AlbumsAdapter adapter, HackyViewPager pager, int position) {
        this.adapter = adapter;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Page indexes are zero-based, so index 2 in a 5-page pager shows page 3 of 5.
        String text = adapter.activity.getString(R.string.viewpager_indicator, index + 1, pager.getAdapter().getCount());
        LinearLayout viewPagerParent = (LinearLayout) pager.getParent();
        RelativeLayout viewPagerContainer = (RelativeLayout) viewPagerParent.getParent();
        ImageView nextButton = (ImageView) viewPagerContainer.getChildAt(1);
        ImageView prevButton = (ImageView) viewPagerContainer.getChildAt(2);
        TextView pageIndicatorView = (TextView) viewPagerContainer.getChildAt(3);
        pageIndicatorView.setText(text);
        // Past the first page, previous is shown and next hides only on the last page. With 4
        // albums, index 3 gives 3 + 1 == 4, so next hides.
        if (index > 0) {
            prevButton.setVisibility(View.VISIBLE);

            if ((index + 1) == adapter.albumSets.get(position).Albums.size()) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            // On the first page previous is hidden and next is shown, whatever the album count.
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }
}
