/*
 * Posted to the UI thread after a failed share request; it shows the network-error notice.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class ShareDismissRunnable implements Runnable {
    final ShareTaskCallback owner;

    ShareDismissRunnable(ShareTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
