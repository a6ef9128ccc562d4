/*
 * Shows the network error on the main thread when AlbumsListCallback gets a transport code other
 * than 200.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ShowNetworkErrorRunnable2 implements Runnable {
    final AlbumsListCallback callback;

    ShowNetworkErrorRunnable2(AlbumsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
