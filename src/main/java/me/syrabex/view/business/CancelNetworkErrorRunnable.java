/*
 * Shows the app's standard network error when the cancel request itself fails.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class CancelNetworkErrorRunnable implements Runnable {
    final BNCancelNoticeCallback callback;

    CancelNetworkErrorRunnable(BNCancelNoticeCallback callback){
        this.callback = callback;
    }

    public void run() {
        AppUtils.showNetworkError();
    }
}
