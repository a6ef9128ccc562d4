/*
 * Runnable posted by NoticeDetailSelectHandler for a non-200 HTTP status; it shows the network
 * error without dismissing anything.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class ShowNetworkError implements Runnable {
    final NoticeDetailSelectHandler owner;

    ShowNetworkError(NoticeDetailSelectHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
