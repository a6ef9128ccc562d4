/*
 * Shows the fixed network-check toast text. NetworkErrorListener posts it to run on the UI thread.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class NetworkErrorToastRunnable implements Runnable {
    final NetworkErrorListener listener;

    NetworkErrorToastRunnable(NetworkErrorListener networkErrorListener) {
        this.listener = networkErrorListener;
    }

    @Override
    public void run() {
        AppUtils.showToast("请检查网络");
    }
}
