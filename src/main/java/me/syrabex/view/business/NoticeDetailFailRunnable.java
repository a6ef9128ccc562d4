/*
 * Shows the app's network error when the notice detail request did not return HTTP 200.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class NoticeDetailFailRunnable implements Runnable {
    final NoticeDetailCallback2 owner;

    NoticeDetailFailRunnable(NoticeDetailCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
