/*
 * Shows the shared network-error message on the UI thread when an add-contact request fails at the
 * transport level.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AddContactFailRunnable implements Runnable {
    final AddContactTaskCallback owner;

    AddContactFailRunnable(AddContactTaskCallback callback) {
        owner = callback;
    }

    public void run() {
        AppUtils.showNetworkError();
    }
}
