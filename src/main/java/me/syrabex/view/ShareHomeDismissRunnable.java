/*
 * Posted to the UI thread by ShareHomeTaskCallback when the HTTP status is not 200; it shows the
 * network-error notice.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class ShareHomeDismissRunnable implements Runnable {
    final ShareHomeTaskCallback owner;

    ShareHomeDismissRunnable(ShareHomeTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
