/*
 * Handles the result of fetching the user's orders for MoneyPackgeActivity. On success it
 * refreshes the shared order list and opens EscrowRemunerationActivity; otherwise it posts a toast
 * runnable to the UI thread.
 */
package me.syrabex.api;

import android.content.Intent;

import com.model.main.data.order.GetMyOrderResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.moneypackge.EscrowRemunerationActivity;

class EscrowOrderCallback implements TaskCallback {
    final OrderManager owner;
    private final MoneyPackgeActivity activity;

    EscrowOrderCallback(OrderManager self, MoneyPackgeActivity activity) {
        this.owner = self;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        // Both the HTTP code and the server status must be 200. The cast assumes the task delivers
        // a GetMyOrderResponse.
        if (statusCode == 200) {
            GetMyOrderResponse res = (GetMyOrderResponse) result;
            if (res.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // Clearing first replaces the orders rather than appending to them, so the shared
                // list holds only this reply's orders.
                AppState.getInstance().orders.clear();
                AppState.getInstance().orders.addAll(res.body);
                Intent intent = new Intent();
                intent.setClass(activity, EscrowRemunerationActivity.class);
                intent.putExtra("deposit", res.deposit);
                activity.startActivityForResult(intent, 333);
            } else {
                activity.runOnUiThread(new OrderErrorToast(this, activity, res));
            }
        } else {
            activity.runOnUiThread(new OrderNetworkErrorToast(this, activity));
        }
    }
}
