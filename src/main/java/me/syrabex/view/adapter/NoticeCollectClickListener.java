package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.BusinessApi;

/**
 * Opens the send-announcement screen for the notice at the captured position.
 */
class NoticeCollectClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeCollectClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        BusinessApi.getInstance().openSendAnnouncement(adapter.notices.get(position).NoticeID, adapter.activity);
    }
}
