/*
 * Shows the app's network error notice when run; it holds a CancelEmployCallback but does not read
 * it.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class HideProgressTask implements Runnable {
    final CancelEmployCallback owner;

    HideProgressTask(CancelEmployCallback cancelEmployCallback) {
        this.owner = cancelEmployCallback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
