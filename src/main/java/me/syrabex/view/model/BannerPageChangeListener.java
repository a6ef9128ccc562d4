/*
 * Keeps the home banner pager looping and its indicator dots in step. Pager positions run from 0
 * to banners.size()+1, and positions 0 and size+1 act as wrap pages. onPageSelected maps the raw
 * position to a real index and recolours the dots. onPageScrollStateChanged later uses the stored
 * currentPage to jump off a wrap page.
 */
package me.syrabex.view.model;

import android.widget.ImageView;

import me.syrabex.model_client.R;
import me.syrabex.view.MyViewPager;

class BannerPageChangeListener
    implements MyViewPager.PageChangeListener
{

    BannerPageChangeListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        switch(state)
        {
        case 0: // '\0'
            // wrap the looping banner back onto the real pages
            if(currentPage == activity.banners.size() + 1)
                activity.modelBanner.setCurrentItem(1, false);
            else
            if(currentPage == 0)
                activity.modelBanner.setCurrentItem(activity.banners.size(), false);
            break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        currentPage = position;
        activity.bannerIndex = position;
        // Example with 3 banners: position 0 gives bannerIndex 3, position 4 gives bannerIndex 1,
        // and positions 1 to 3 pass through unchanged.
        if(position == 0)
            activity.bannerIndex = activity.banners.size();
        else
        if(position == activity.banners.size() + 1)
            activity.bannerIndex = 1;
        // Dots are matched against the mapped bannerIndex, not the raw position. The dot at that
        // index turns red and every other dot is reset to white.
        for(int i = 0; i < activity.modelDotViews.size(); i++)
            if(i == activity.bannerIndex)
                activity.modelDotViews.get(i).setBackgroundResource(R.drawable.dot_red);
            else
                activity.modelDotViews.get(i).setBackgroundResource(R.drawable.dot_white);

    }

    final MDHomeActivity activity;
    /**
     * Raw pager position from the last selection, wrap pages included. The state-0 check reads it
     * to tell whether the pager stopped on a wrap page.
     */
    private int currentPage;
}
