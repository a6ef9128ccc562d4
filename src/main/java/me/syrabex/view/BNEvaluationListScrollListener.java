/*
 * Calls loadMore on any scroll state change while the list holds at least ten evaluations and the
 * last visible row is near the end.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class BNEvaluationListScrollListener implements AbsListView.OnScrollListener {
    final BNEvaluationListActivity activity;

    BNEvaluationListScrollListener(BNEvaluationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 rows, getCount() - 4 is 16, so loading starts once row 16 or a later row is
        // visible.
        if (this.activity.evaluations.size() >= 10 && view.getLastVisiblePosition() >= view.getCount() - 4) {
            this.activity.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
