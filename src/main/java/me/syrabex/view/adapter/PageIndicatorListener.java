/*
 * Keeps a row's pager controls in step with the selected page. It writes the viewpager_indicator
 * text from the 1-based page number and the pager adapter's count, then sets the visibility of the
 * two arrow views. It walks from the pager up two parents to the row's RelativeLayout and expects
 * children 1, 2 and 3 to be leftArrow, rightArrow and the title TextView.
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

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final UserAlbumsAdapter owner;
    private final HackyViewPager pager;
    private final int position;

    PageIndicatorListener(UserAlbumsAdapter owner, HackyViewPager pager, int position) {
        this.owner = owner;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // setup indicator
        String indicator = owner.activity.getString(R.string.viewpager_indicator, i + 1, pager.getAdapter().getCount());
        final RelativeLayout parent = (RelativeLayout) ((LinearLayout) pager.getParent()).getParent();
        ImageView leftArrow = (ImageView) parent.getChildAt(1);
        ImageView rightArrow = (ImageView) parent.getChildAt(2);
        TextView titleIndicator = (TextView) parent.getChildAt(3);
        titleIndicator.setText(indicator);

        // Page 0 hides rightArrow and shows leftArrow. Later pages show rightArrow, and hide
        // leftArrow only on the last album. The last page is judged by the row's Albums size, not
        // the pager count: for example, i = 2 with 3 Albums gives 2 + 1 == 3 and hides it.
        if (i > 0) {
            rightArrow.setVisibility(View.VISIBLE);
            if (i + 1 == owner.albums.get(position).Albums.size())
                leftArrow.setVisibility(View.GONE);
            else
                leftArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
