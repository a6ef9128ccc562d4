/*
 * Runnable that shows the app's network-error notice through AppUtils.showNetworkError.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class DismissRunnable implements Runnable {
    final FavAlbumsCallback owner;

    DismissRunnable(FavAlbumsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
