/*
 * Receives the getMyOrder result started by OrderManager.openTransactionDetails. On success it
 * refills the shared AppState.orders list from the reply body and opens TransactionDetailsActivity
 * for a result. A reply status other than 200 posts GetMyOrderErrorTask, and any other failure
 * posts GetMyOrderNetworkErrorTask, so every outcome calls dismissOnUiThread.
 */
package me.syrabex.api;

import android.content.Intent;

import com.model.main.data.order.GetMyOrderResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.MoneyPackgeActivity;
import me.syrabex.view.moneypackge.TransactionDetailsActivity;

class GetMyOrderListener implements TaskCallback
{
    final OrderManager manager ;

    GetMyOrderListener(OrderManager manager,MoneyPackgeActivity activity)
    {
        this.manager = manager;
        this.activity = activity;
    }

    private final MoneyPackgeActivity activity;

    @Override
    public void onTaskResult(int statusCode, BaseResponse result)
    {
        if (statusCode == 200 && result != null)
        {
            GetMyOrderResponse rsp = (GetMyOrderResponse)result;
            if (rsp.status == 200)
            {
                AppState.getInstance().dismissOnUiThread(activity);
                // Clearing first leaves the list holding only this reply's orders. rsp.body must
                // not be null, because addAll throws on a null collection.
                AppState.getInstance().orders.clear();
                AppState.getInstance().orders.addAll(rsp.body);

                Intent intent = new Intent();
                intent.setClass(activity, TransactionDetailsActivity.class);
                // Request code 333 is what the activity receives back in onActivityResult when
                // TransactionDetailsActivity finishes.
                activity.startActivityForResult(intent, 333);
            }
            else
            {
                activity.runOnUiThread(new GetMyOrderErrorTask(this, activity, rsp));
            }
        }
        else
        {
            activity.runOnUiThread(new GetMyOrderNetworkErrorTask(this, activity));
        }
    }
}
