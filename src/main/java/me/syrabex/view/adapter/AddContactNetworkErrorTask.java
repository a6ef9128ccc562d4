package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

/**
 * Posted on the UI thread when the request itself fails.
 */
class AddContactNetworkErrorTask implements Runnable {
    public void run() {
        AppUtils.showNetworkError();
    }
}
