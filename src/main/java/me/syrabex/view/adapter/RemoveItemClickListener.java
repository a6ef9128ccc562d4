package me.syrabex.view.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class RemoveItemClickListener implements OnClickListener {
    final NoticeJobAdapter adapter;
    private final int position;

    RemoveItemClickListener(NoticeJobAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed when the listener is created. notifyDataSetChanged makes the list
        // redraw so that rows match the shorter list.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.jobs.remove(position);
        adapter.notifyDataSetChanged();
    }
}
