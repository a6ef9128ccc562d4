/*
 * Keeps the announcement banner pager looping and its dots in step. Pages 0 and
 * announcementBanners.size()+1 are wrap pages, which onPageSelected maps to the last and first
 * real index before recolouring the dots. When the pager reports state 0, the stored currentPage
 * decides whether to jump back onto a real page.
 */
package me.syrabex.view.model;

import android.widget.ImageView;

import me.syrabex.model_client.R;
import me.syrabex.view.MyViewPager;

class NoticeBannerPageChangeListener
    implements MyViewPager.PageChangeListener
{

    NoticeBannerPageChangeListener(MDHomeActivity mDHomeActivity)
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
            if(currentPage == activity.announcementBanners.size() + 1)
                activity.announcementBanner.setCurrentItem(1, false);
            else
            if(currentPage == 0)
                activity.announcementBanner.setCurrentItem(activity.announcementBanners.size(), false);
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
        activity.announcementIndex = position;
        // Example with 2 announcement banners: position 0 maps to 2, position 3 maps to 1, and
        // positions 1 and 2 stay as they are.
        if(position == 0)
            activity.announcementIndex = activity.announcementBanners.size();
        else
        if(position == activity.announcementBanners.size() + 1)
            activity.announcementIndex = 1;
        for(int i = 0; i < activity.announcementDotViews.size(); i++)
            if(i == activity.announcementIndex)
                activity.announcementDotViews.get(i).setBackgroundResource(R.drawable.dot_red);
            else
                activity.announcementDotViews.get(i).setBackgroundResource(R.drawable.dot_white);

    }

    final MDHomeActivity activity;
    /**
     * Raw position, wrap pages included, kept for the state-0 check.
     */
    private int currentPage;
}
