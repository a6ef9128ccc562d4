package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.BusinessApi;

/**
 * Opens the notice detail-select screen for the row's notice. It passes 1 when the button label
 * currently reads the contact text and 0 for any other label. The label is read at click time, not
 * when the listener is made. The notice is fetched from the adapter's current list using the
 * position captured when the listener was built.
 */
class BindCardActionClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final NoticeAdapter.ViewHolder holder;
    private final int position;

    BindCardActionClickListener(NoticeAdapter noticeAdapter, NoticeAdapter.ViewHolder holder, int position) {
        this.adapter = noticeAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.btnLx.getText().toString().equals("联系")) {
            BusinessApi.getInstance().openNoticeDetailSelect(adapter.notices.get(position).NoticeID, 1, adapter.activity);
        } else {
            BusinessApi.getInstance().openNoticeDetailSelect(adapter.notices.get(position).NoticeID, 0, adapter.activity);
        }
    }
}
