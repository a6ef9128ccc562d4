/*
 * Redraws the home announcement list through runOnUiThread after NoticeJobEventListener has
 * changed job states.
 */
package me.syrabex.view.model;

class NoticeJobRefreshTask
    implements Runnable
{

    NoticeJobRefreshTask(NoticeJobEventListener noticejobeventlistener)
    {
        outer = noticejobeventlistener;
    }

    @Override
    public void run()
    {
        outer.activity.announcementAdapter.notifyDataSetChanged();
    }

    final NoticeJobEventListener outer;
}
