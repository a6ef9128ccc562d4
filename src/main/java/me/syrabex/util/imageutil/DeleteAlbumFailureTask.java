/*
 * Posted to the UI thread when a delete request's response code is not 200; it shows the app's
 * network-error message.
 */
package me.syrabex.util.imageutil;

import me.syrabex.util.AppUtils;

class DeleteAlbumFailureTask implements Runnable {

    final DeleteAlbumListener listener;

    DeleteAlbumFailureTask(DeleteAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        AppUtils.showNetworkError();
    }

}
