/*
 * A UI-thread task that runs AppState's dismissOnUiThread for the activity and then shows the
 * failed order response's msg as a toast.
 */
package me.syrabex.api;

import com.model.main.data.order.GetMyOrderResponse;

import me.syrabex.util.AppUtils;
import me.syrabex.view.MoneyPackgeActivity;

class OrderErrorToast implements Runnable {

    final EscrowOrderCallback owner;
    private final MoneyPackgeActivity activity;
    /**
     * The response whose msg is shown; it is only read when run executes.
     */
    private final GetMyOrderResponse res;

    OrderErrorToast(EscrowOrderCallback self, MoneyPackgeActivity activity, GetMyOrderResponse res) {
        this.owner = self;
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.activity);
        AppUtils.showToastWithDefault("", res.msg);
    }
}
