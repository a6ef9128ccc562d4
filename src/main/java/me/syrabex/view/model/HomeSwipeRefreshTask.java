/*
 * Five seconds after a pull on the model list, stops its refresh spinner and reloads the home
 * data.
 */
package me.syrabex.view.model;

class HomeSwipeRefreshTask
    implements Runnable
{

    HomeSwipeRefreshTask(HomeSwipeRefreshListener homeswiperefreshlistener)
    {
        outer = homeswiperefreshlistener;
    }

    @Override
    public void run()
    {
        outer.activity.modelRefresh.setRefreshing(false);
        outer.activity.loadHomeData();
    }

    final HomeSwipeRefreshListener outer;
}
