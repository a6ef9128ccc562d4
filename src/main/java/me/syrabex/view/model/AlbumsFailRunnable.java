/*
 * Shows the generic network-error notice when the album request itself did not return 200. It runs
 * on the UI thread.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class AlbumsFailRunnable implements Runnable {
    final ModelAlbumsCallback callback;

    AlbumsFailRunnable(ModelAlbumsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //网络错误
        AppUtils.showNetworkError();
    }
}
