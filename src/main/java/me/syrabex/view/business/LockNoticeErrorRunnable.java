/*
 * Runs on the UI thread when the lock-notice request fails at bizcode level and shows the app's
 * network-error message.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class LockNoticeErrorRunnable implements Runnable {

    final LockNoticeTaskCallback cb;

    LockNoticeErrorRunnable(LockNoticeTaskCallback cb) {
        this.cb = cb;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
