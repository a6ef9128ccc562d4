/*
 * Runs on the UI thread when GetMyMoneyListener gets a reply whose status is not 200: it calls
 * AppState's dismissOnUiThread for the activity, then passes the reply's msg to
 * AppUtils.showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.util.AppUtils;

class GetMyMoneyErrorTask implements Runnable
{
    final GetMyMoneyListener listener ;

    GetMyMoneyErrorTask(GetMyMoneyListener listener,Activity activity, GetMyMoneyResponse rsp)
    {
        this.listener = listener;
        this.activity = activity;
        this.response = rsp;
    }

    private final Activity activity;
    private final GetMyMoneyResponse response;

    @Override
    public void run()
    {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
