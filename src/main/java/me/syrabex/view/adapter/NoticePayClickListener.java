package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.BusinessApi;

/**
 * Opens the evaluation screen for the notice at the captured position, with 0 as the second
 * argument.
 */
class NoticePayClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final int position;

    NoticePayClickListener(NoticeAdapter noticeAdapter, int position) {
        this.adapter = noticeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BusinessApi.getInstance().openEvaluation(adapter.notices.get(position).NoticeID, 0, adapter.activity);
    }
}
