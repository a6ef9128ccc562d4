/*
 * Posted by DetailDeleteCallback when the task code isn't 200; it only shows the network-error
 * message.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class DetailDeleteHideLoadingRunnable implements Runnable {
    final DetailDeleteCallback parent;

    DetailDeleteHideLoadingRunnable(DetailDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
