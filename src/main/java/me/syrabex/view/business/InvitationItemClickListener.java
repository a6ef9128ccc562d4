/*
 * Opens the detail of the tapped notice through BusinessApi, passing the activity as the second
 * argument. The list position indexes activity.datas directly, so datas must match the shown rows
 * one for one.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.BusinessApi;

class InvitationItemClickListener implements AdapterView.OnItemClickListener {
    final InvitationActivity activity;

    InvitationItemClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BusinessApi.getInstance().openNoticeDetailResult(activity.datas.get(position).NoticeID, activity);
    }
}
