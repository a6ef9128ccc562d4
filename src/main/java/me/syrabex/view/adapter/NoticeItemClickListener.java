package me.syrabex.view.adapter;

import android.view.View;

/**
 * Asks the adapter to load the notice at the captured position.
 */
class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeItemClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.loadNotice(adapter.notices.get(position).NoticeID);
    }
}
