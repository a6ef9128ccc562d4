/*
 * Answers the announcement list's pull-to-refresh by scheduling NoticeSwipeRefreshTask five
 * seconds later. The Handler is tied to the calling thread's looper.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class NoticeSwipeRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{

    NoticeSwipeRefreshListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onRefresh()
    {
        (new Handler()).postDelayed(new NoticeSwipeRefreshTask(this), 5000L);
    }

    final MDHomeActivity activity;
}
