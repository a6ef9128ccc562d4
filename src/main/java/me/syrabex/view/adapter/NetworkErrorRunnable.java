/*
 * Shows the app's network error notice when AddContactCallback2 posts it to the UI thread after a
 * failed request.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class NetworkErrorRunnable implements Runnable {
    final AddContactCallback2 caller;

    NetworkErrorRunnable(AddContactCallback2 caller) {
        this.caller = caller;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
