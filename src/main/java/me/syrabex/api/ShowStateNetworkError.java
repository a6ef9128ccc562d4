/*
 * Runnable posted by NoticeStateHandler for a non-200 HTTP status; it shows the network error
 * without dismissing anything.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class ShowStateNetworkError implements Runnable {
    final NoticeStateHandler owner;

    ShowStateNetworkError(NoticeStateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
