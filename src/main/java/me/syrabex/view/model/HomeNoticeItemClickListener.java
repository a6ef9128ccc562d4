/*
 * Opens the notice detail screen for a tapped home announcement row, passing that row's NoticeID
 * and the home activity.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VNoticeJob;

import me.syrabex.api.SyrabexApi;

class HomeNoticeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    HomeNoticeItemClickListener(MDHomeActivity mDHomeActivity)
    {
        activity = mDHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions are one ahead of announcements: position 1 reads the first element and
        // position 3 reads element 2.
        VNoticeJob vNoticeJob = activity.announcements.get(i - 1);
        SyrabexApi.getInstance().loadNoticeDetailActivity(vNoticeJob.NoticeID.longValue(), activity);
    }

    final MDHomeActivity activity;
}
