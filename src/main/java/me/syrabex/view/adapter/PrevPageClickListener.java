/*
 * Moves a row's image pager back one page when the previous arrow is tapped. Like
 * NextPageClickListener, it finds the pager and both arrows at fixed child positions of the
 * arrow's parent layout.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.syrabex.util.imageutil.HackyViewPager;

class PrevPageClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;

    PrevPageClickListener(AlbumsAdapter adapter) {
        this.adapter = adapter;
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
                // When the move lands on page 0, for example from page 1, previous is hidden and
                // next is shown. For other moves, the arrows are left to PageChangeListener, which
                // setCurrentItem triggers.
                if ((pager.getCurrentItem() - 1) == 0) {
                    prevButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        }
    }
}
