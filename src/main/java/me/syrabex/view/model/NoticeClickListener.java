/*
 * Opens the detail screen for the notice tapped in MDWorkActivity, using the tap position as an
 * index into listnotice, so that list must match the adapter's rows.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.SyrabexApi;

class NoticeClickListener implements AdapterView.OnItemClickListener {
    final MDWorkActivity activity;

    NoticeClickListener(MDWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SyrabexApi.getInstance().loadNoticeDetailActivity(activity.listnotice.get(position).NoticeID, activity);
    }
}
