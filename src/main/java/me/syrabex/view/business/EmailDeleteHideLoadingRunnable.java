/*
 * Posted by EmailDeleteCallback when the task code isn't 200; it only shows the network-error
 * message.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class EmailDeleteHideLoadingRunnable implements Runnable {
    final EmailDeleteCallback parent;

    EmailDeleteHideLoadingRunnable(EmailDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
