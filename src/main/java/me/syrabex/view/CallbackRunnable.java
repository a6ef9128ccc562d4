/*
 * Shows the shared network error message through AppUtils, keeping a reference to an
 * AlbumSetFavCallback.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class CallbackRunnable implements Runnable {
    final AlbumSetFavCallback callback;

    CallbackRunnable(AlbumSetFavCallback albumSetFavCallback) {
        this.callback = albumSetFavCallback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
