/*
 * Answers the home list's pull-to-refresh by scheduling HomeSwipeRefreshTask five seconds later.
 * The Handler is bound to the calling thread's looper.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class HomeSwipeRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{

    HomeSwipeRefreshListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onRefresh()
    {
        (new Handler()).postDelayed(new HomeSwipeRefreshTask(this), 5000L);
    }

    final MDHomeActivity activity;
}
