/*
 * Opens the adapter's contact dialog for the work that is at the captured position when clicked.
 */
package me.syrabex.view.adapter;

import android.view.View;

class NoticeItemClickListener2 implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;
    private final int position;

    NoticeItemClickListener2(me.syrabex.view.adapter.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        this.adapter.showContactDialog(this.adapter.works.get(this.position));
        return;
    }
}
