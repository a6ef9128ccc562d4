/*
 * Shows the app's network-error message on the UI thread when the unlock-notice request fails at
 * bizcode level.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class UnlockNoticeErrorRunnable implements Runnable {

    final UnlockNoticeTaskCallback cb;

    UnlockNoticeErrorRunnable(UnlockNoticeTaskCallback cb) {
        this.cb = cb;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
