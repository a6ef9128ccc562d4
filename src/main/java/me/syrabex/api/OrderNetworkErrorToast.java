/*
 * A UI-thread task posted when the order request's HTTP status is not 200. It calls AppState's
 * dismissOnUiThread for the activity and then AppUtils.showNetworkError.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;
import me.syrabex.view.MoneyPackgeActivity;

class OrderNetworkErrorToast implements Runnable {
    final EscrowOrderCallback owner;
    private final MoneyPackgeActivity activity;

    OrderNetworkErrorToast(EscrowOrderCallback self, MoneyPackgeActivity activity) {
        this.owner = self;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.activity);
        AppUtils.showNetworkError();
    }
}
