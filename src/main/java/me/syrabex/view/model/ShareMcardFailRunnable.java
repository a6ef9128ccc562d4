/*
 * Shows the network-error notice when the card share request fails at transport level.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class ShareMcardFailRunnable implements Runnable {
    final ShareMcardCallback callback;

    ShareMcardFailRunnable(ShareMcardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }

}
