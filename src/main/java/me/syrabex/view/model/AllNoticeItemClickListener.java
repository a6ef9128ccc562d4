/*
 * Opens the notice detail screen for a tapped row of the all-notices list. The row is looked up in
 * the activity's notice adapter, and its NoticeID is passed on with the activity.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VModelWork;

import me.syrabex.api.SyrabexApi;

class AllNoticeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AllNoticeItemClickListener(AllNoticeActivity allnoticeactivity)
    {
        activity = allnoticeactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long arg3)
    {
        // The list position indexes the adapter's works directly, with no header offset, so row 0
        // is the first work.
        VModelWork work = activity.noticeAdapter.getWorks().get(position);
        SyrabexApi.getInstance().loadNoticeDetailActivity(work.NoticeID.longValue(), activity);
    }

    final AllNoticeActivity activity;
}
