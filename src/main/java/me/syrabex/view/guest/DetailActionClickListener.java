/*
 * Handles a click on the notice detail screen by sending a UserService report for the activity's
 * noticeId, passed through Long.valueOf, with null for the other three arguments.
 */
package me.syrabex.view.guest;

import android.view.View;

import me.syrabex.api.UserService;

class DetailActionClickListener implements View.OnClickListener
{
    final AnnouncementDetailActivity activity;

    DetailActionClickListener(AnnouncementDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        UserService.getInstance().report(null, Long.valueOf(activity.noticeId), null, null);
    }

}
