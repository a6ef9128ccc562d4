/*
 * Posted to the UI thread by GetMyOrderListener when the HTTP code is not 200 or the result is
 * null: it calls AppState's dismissOnUiThread for the activity, then AppUtils.showNetworkError.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;
import me.syrabex.view.MoneyPackgeActivity;

class GetMyOrderNetworkErrorTask implements Runnable
{
    final GetMyOrderListener listener;
    GetMyOrderNetworkErrorTask(GetMyOrderListener listener, MoneyPackgeActivity activity)
    {
        this.listener = listener;
        this.activity = activity;
    }

    private final MoneyPackgeActivity activity;

    @Override
    public void run()
    {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
