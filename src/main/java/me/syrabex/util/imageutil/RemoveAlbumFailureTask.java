/*
 * Posted to the UI thread when an album-removal request's response code is not 200; it shows the
 * app's network-error message.
 */
package me.syrabex.util.imageutil;

import me.syrabex.util.AppUtils;

class RemoveAlbumFailureTask implements Runnable {

    final RemoveAlbumListener listener;

    RemoveAlbumFailureTask(RemoveAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }

}
