package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

/**
 * Shows the generic network error when the notice-detail request fails.
 */
class NoticeDetailError implements Runnable {
    final NoticeDetailCallback owner;

    NoticeDetailError(NoticeDetailCallback onTaskResult) {
        this.owner = onTaskResult;
    }

    public void run() {
        AppUtils.showNetworkError();
    }
}
