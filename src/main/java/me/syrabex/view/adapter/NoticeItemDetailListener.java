package me.syrabex.view.adapter;

import android.view.View;

/**
 * Despite the name, a click asks the adapter to confirm deletion, passing the whole notice object
 * at the captured position.
 */
class NoticeItemDetailListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticeItemDetailListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelete(adapter.notices.get(position));
    }
}
