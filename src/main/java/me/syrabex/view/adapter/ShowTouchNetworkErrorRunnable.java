/*
 * Shows the network error on the main thread when TouchAlbumsCallback gets a transport code other
 * than 200.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ShowTouchNetworkErrorRunnable implements Runnable {
    final TouchAlbumsCallback callback;

    ShowTouchNetworkErrorRunnable(TouchAlbumsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
