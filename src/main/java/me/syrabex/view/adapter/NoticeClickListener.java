/*
 * Opens the adapter's notice detail for the work at the captured position, which is looked up
 * again at click time.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.Notice;

class NoticeClickListener implements View.OnClickListener {
    final MyWorkAdapter adapter;
    private final int position;

    NoticeClickListener(MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        // The entry must be a Notice, or the cast throws ClassCastException.
        this.adapter.showNoticeDetail((Notice) this.adapter.works.get(this.position));
        return;
    }
}
