/*
 * Posted after a failed add-contact HTTP call; it shows the shared network-error message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class HomeAddContactHideLoading implements Runnable {

    final HomeAddContactCallback parent;

    HomeAddContactHideLoading(HomeAddContactCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
