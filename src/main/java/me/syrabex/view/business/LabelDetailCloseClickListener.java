/*
 * Click listener that closes the label detail activity by calling finish() on it.
 */
package me.syrabex.view.business;

import android.view.View;

class LabelDetailCloseClickListener implements View.OnClickListener {
    final BNLabelDetailActivity activity;

    LabelDetailCloseClickListener(BNLabelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
