/*
 * Advances a row's image pager by one page when the next arrow is tapped. It reaches the pager
 * through the arrow's parent layout: child 0 holds the pager inside a LinearLayout, child 1 is the
 * next arrow and child 2 the previous arrow.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.syrabex.util.imageutil.HackyViewPager;

class NextPageClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;
    private final int position;

    NextPageClickListener(AlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout viewPagerContainer = (RelativeLayout) v.getParent();
        if (viewPagerContainer.getChildCount() > 0) {
            LinearLayout viewPagerParent = (LinearLayout) viewPagerContainer.getChildAt(0);
            if (viewPagerParent.getChildCount() > 0) {
                HackyViewPager pager = (HackyViewPager) viewPagerParent.getChildAt(0);
                ImageView nextButton = (ImageView) viewPagerContainer.getChildAt(1);
                ImageView prevButton = (ImageView) viewPagerContainer.getChildAt(2);
                // Any forward move leaves a page behind it, so the previous arrow is shown.
                prevButton.setVisibility(View.VISIBLE);
                // Hides next when the move lands on the last page. With 3 albums and current page
                // 1, 3 equals 1 + 2, so next hides and the pager moves to page 2.
                if (adapter.albumSets.get(position).Albums.size() == (pager.getCurrentItem() + 2)) {
                    nextButton.setVisibility(View.GONE);
                }
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }
}
