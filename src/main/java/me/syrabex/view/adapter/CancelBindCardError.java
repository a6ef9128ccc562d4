package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

/**
 * Posted to the UI thread when the cancel-bind request fails at the transport level; it shows the
 * generic network error.
 */
class CancelBindCardError implements Runnable{
    final CancelBindCardCallback owner;

    CancelBindCardError(CancelBindCardCallback cancelBindCardCallback) {
        this.owner = cancelBindCardCallback;

    }

    public void run() {
        AppUtils.showNetworkError();
    }
}
