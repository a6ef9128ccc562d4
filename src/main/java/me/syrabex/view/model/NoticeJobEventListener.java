/*
 * Applies employ-state change events to the home announcement list. Every job whose NoticeID
 * matches arg1 takes the EmployState constant named by arg2, and the adapter is then refreshed on
 * the UI thread. Other events, null arguments and a missing adapter are ignored.
 */
package me.syrabex.view.model;

import java.util.Iterator;

import com.model.main.entities.CommonDef;
import com.model.main.entities.output.VNoticeJob;

import me.syrabex.event.EventListener;

class NoticeJobEventListener
    implements EventListener
{

    NoticeJobEventListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onEvent(String event, String arg1, String arg2)
    {
        if(event.equals("com.model.notice.employstate") && arg1 != null && arg2 != null && activity.announcementAdapter != null)
        {
            for(Iterator iterator = activity.announcementAdapter.getJobs().iterator(); iterator.hasNext();)
            {
                VNoticeJob vNoticeJob = (VNoticeJob)iterator.next();
                if(arg1.equals(vNoticeJob.NoticeID.toString()))
                    vNoticeJob.EmployState = Enum.valueOf(CommonDef.EmployState.class, arg2);
            }

            activity.runOnUiThread(new NoticeJobRefreshTask(this));
            return;
        }

    }

    final MDHomeActivity activity;
}
