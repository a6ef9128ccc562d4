/*
 * Posted to the UI thread by GetMyOrderListener when the order-list reply has a status other than
 * 200: it calls AppState's dismissOnUiThread for the activity, then passes the reply's msg to
 * AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import com.model.main.data.order.GetMyOrderResponse;

import me.syrabex.util.AppUtils;
import me.syrabex.view.MoneyPackgeActivity;

class GetMyOrderErrorTask implements Runnable
{
    final GetMyOrderListener listener;
    GetMyOrderErrorTask(GetMyOrderListener listener, MoneyPackgeActivity activity, GetMyOrderResponse rsp)
    {
        this.listener = listener;
        this.activity = activity;
        this.response = rsp;
    }

    private final MoneyPackgeActivity activity;
    private final GetMyOrderResponse response;

    @Override
    public void run()
    {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
