package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.BusinessApi;

/**
 * Opens the notice detail screen for the notice at the captured position.
 */
class NoticeRefundClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeRefundClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BusinessApi.getInstance().openNoticeDetail(adapter.notices.get(position).NoticeID, adapter.activity);
    }
}
