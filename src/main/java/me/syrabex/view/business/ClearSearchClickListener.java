/*
 * Resets the search panel when the clear control is tapped: it empties the keyword, hides the
 * result and no-result views, and shows the label suggestions again.
 */
package me.syrabex.view.business;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final SelectMDActivity activity;

    ClearSearchClickListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.keywordEdit.setText("");
        activity.noResultView.setVisibility(View.GONE);
        activity.resultListView.setVisibility(View.GONE);

        activity.labelTitle.setVisibility(View.VISIBLE);
        activity.labelGridView.setVisibility(View.VISIBLE);

        // Show the keyboard.
        activity.delayHandler.postDelayed(new ClearSearchDelayRunnable(this), 300);
    }
}
