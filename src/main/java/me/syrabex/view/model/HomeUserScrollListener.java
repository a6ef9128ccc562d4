/*
 * Loads more announcements when the list comes to rest at its last row, but only if the
 * announcement adapter already holds at least 10 jobs.
 */
package me.syrabex.view.model;

import android.widget.AbsListView;

class HomeUserScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    HomeUserScrollListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int firstVisibleItem)
    {
        switch(firstVisibleItem)
        {
        case 0: // '\0'
            // With 9 jobs the bottom-of-list check is ignored. With 10 or more, reaching row
            // count-1 while idle, where scroll state 0 is SCROLL_STATE_IDLE, triggers
            // loadAnnouncements.
            if(view.getLastVisiblePosition() == -1 + view.getCount() && activity.announcementAdapter.getJobs().size() >= 10)
                activity.loadAnnouncements();
            break;
        }
    }

    final MDHomeActivity activity;
}
