/*
 * Posted to the UI thread by NoticeStateListener when the HTTP code is not 200; shows AppUtils'
 * network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoticeStateDismissRunnable implements Runnable {

    final NoticeStateListener host;

    NoticeStateDismissRunnable(final NoticeStateListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
