package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

/**
 * Shown on the UI thread when the hire request fails in transport.
 */
class HireNetworkErrorTask implements Runnable {
    public void run() {
        AppUtils.showNetworkError();
    }
}
