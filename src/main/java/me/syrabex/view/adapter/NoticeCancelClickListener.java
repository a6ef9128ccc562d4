package me.syrabex.view.adapter;

import android.view.View;

/**
 * Asks the adapter to delete the notice at the position captured when the listener was made,
 * looked up in the adapter's list at click time.
 */
class NoticeCancelClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeCancelClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteNotice(adapter.notices.get(position).NoticeID);
    }
}
