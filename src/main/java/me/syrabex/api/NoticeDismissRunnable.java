/*
 * Posted to the UI thread by NoticeDetailListener when the HTTP code is not 200; shows AppUtils'
 * network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoticeDismissRunnable implements Runnable {

    final NoticeDetailListener host;

    NoticeDismissRunnable(final NoticeDetailListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
