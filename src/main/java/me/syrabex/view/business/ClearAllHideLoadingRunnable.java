/*
 * Posted by ClearAllCallback when the task code isn't 200; it only shows the network-error
 * message.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class ClearAllHideLoadingRunnable implements Runnable {
    final ClearAllCallback parent;

    ClearAllHideLoadingRunnable(ClearAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
