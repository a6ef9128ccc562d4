/*
 * Opens the adapter's reject dialog for the work at the position captured when the listener was
 * built.
 */
package me.syrabex.view.adapter;

import android.view.View;

class NoticeDeleteListener implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;
    private final int position;

    NoticeDeleteListener(me.syrabex.view.adapter.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        this.adapter.showRejectDialog(this.adapter.works.get(this.position));
        return;
    }
}
