/*
 * Single-choice click handler for a condition row. It clears isChecked on every item of the
 * adapter, then checks only its own item.
 */
package me.syrabex.view;

import android.view.View;

class CheckItemClickListener implements View.OnClickListener {
    private final SearchActivity.ConditionItem item;

    CheckItemClickListener(SearchActivity.ConditionAdapter adapter, SearchActivity.ConditionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    final SearchActivity.ConditionAdapter adapter;

    @Override
    public void onClick(View v) {
        for (SearchActivity.ConditionItem item : adapter.items) {
            item.isChecked = false;
        }
        item.isChecked = true;

        // Instead of redrawing here, it posts message 4 to the adapter's handler 100 ms later.
        adapter.handler.sendEmptyMessageDelayed(4, 100);
    }
}
