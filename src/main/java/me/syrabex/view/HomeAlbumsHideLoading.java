/*
 * Posted after a failed albums HTTP call; it shows the shared network-error message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class HomeAlbumsHideLoading implements Runnable {

    final HomeAlbumsListCallback parent;

    HomeAlbumsHideLoading(HomeAlbumsListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }

}
