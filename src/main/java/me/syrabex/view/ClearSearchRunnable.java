/*
 * Delayed step of ClearSearchClickListener: it calls the activity's shutShow with the search
 * input, reaching the activity through the listener that posted it.
 */
package me.syrabex.view;

import android.widget.EditText;

class ClearSearchRunnable implements Runnable {
    final ClearSearchClickListener listener;
    private final EditText searchInput;

    ClearSearchRunnable(ClearSearchClickListener clearSearchClickListener, EditText editText) {
        this.listener = clearSearchClickListener;
        this.searchInput = editText;
    }

    @Override
    public void run() {
        this.listener.activity.shutShow(this.searchInput);
    }
}
