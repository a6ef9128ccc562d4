/*
 * Opens the state view of the tapped notice through BusinessApi.openNoticeState, passing its
 * NoticeID as a long.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.Notice;

import me.syrabex.api.BusinessApi;

class MyWorkItemClickListener implements AdapterView.OnItemClickListener {
    final BNMyWorkActivity activity;
    
    MyWorkItemClickListener(BNMyWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes the adapter's own notice list, so the position maps to what is displayed. A null
        // NoticeID throws on longValue().
        BusinessApi.getInstance().openNoticeState(this.activity.adapter.getNotices().get(position).NoticeID.longValue(), this.activity);
    }
}
