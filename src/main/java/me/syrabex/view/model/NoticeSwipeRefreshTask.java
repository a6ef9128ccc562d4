/*
 * Five seconds after a pull on the announcement list, stops that list's spinner and reloads the
 * whole home data, not just the announcements.
 */
package me.syrabex.view.model;

class NoticeSwipeRefreshTask
    implements Runnable
{

    NoticeSwipeRefreshTask(NoticeSwipeRefreshListener noticeswiperefreshlistener)
    {
        outer = noticeswiperefreshlistener;
    }

    @Override
    public void run()
    {
        outer.activity.announcementRefresh.setRefreshing(false);
        outer.activity.loadHomeData();
    }

    final NoticeSwipeRefreshListener outer;
}
