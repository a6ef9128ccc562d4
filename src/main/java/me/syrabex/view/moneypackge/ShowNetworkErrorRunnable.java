/*
 * Shows the app's network error notice; RechargeCallback posts it to the UI thread when the
 * request code is not 200.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class ShowNetworkErrorRunnable implements Runnable {
    final RechargeCallback parent;

    ShowNetworkErrorRunnable(RechargeCallback rechargeCallback) {
        parent=rechargeCallback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
