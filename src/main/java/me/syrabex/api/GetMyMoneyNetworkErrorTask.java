/*
 * Posted to the UI thread by GetMyMoneyListener when the HTTP code is not 200 or the result is
 * null: it calls AppState's dismissOnUiThread for the activity, then AppUtils.showNetworkError.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class GetMyMoneyNetworkErrorTask implements Runnable
{
    final GetMyMoneyListener listener ;

    GetMyMoneyNetworkErrorTask(GetMyMoneyListener listener,Activity activity)
    {
        this.listener = listener;
        this.activity = activity;
    }

    private final Activity activity;

    @Override
    public void run()
    {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
