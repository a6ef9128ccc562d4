/*
 * Loads the next page when scrolling stops at the end of the search list.
 */
package me.syrabex.view.business;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SelectMDforSearchActivity activity;

    SearchScrollListener(SelectMDforSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Triggers only when the last visible row is the list's final row, as counted by
                // getCount(), and needsLoad is true. Clearing needsLoad first stops later idle
                // events from requesting again until SearchResultHandler sets it back.
                if (activity.listView.getLastVisiblePosition() == activity.listView.getCount() - 1 &&
                        activity.needsLoad) {
                    activity.needsLoad = false;
                    activity.loadMoreUsers();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
