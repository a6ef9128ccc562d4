/*
 * Receives the getMyMoney result started by OrderManager.openMoneyPackage and routes it one of
 * three ways. On success it stores the response in AppState.myMoney and opens MoneyPackgeActivity.
 * A reply status other than 200 posts GetMyMoneyErrorTask, and any other failure posts
 * GetMyMoneyNetworkErrorTask. Each path calls dismissOnUiThread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.MoneyPackgeActivity;

class GetMyMoneyListener implements TaskCallback
{
    final OrderManager manager ;

    GetMyMoneyListener(OrderManager manager,Activity activity)
    {
        this.manager = manager;
        this.activity = activity;
    }

    private final Activity activity;

    @Override
    public void onTaskResult(int statusCode, BaseResponse result)
    {
        // A null result, which the callbacks deliver when parsing fails, takes the same
        // network-error path as an HTTP code other than 200.
        if (statusCode == 200 && result != null)
        {
            GetMyMoneyResponse rsp = (GetMyMoneyResponse)result;
            if (rsp.status == 200)
            {
                AppState.getInstance().dismissOnUiThread(activity);
                AppState.getInstance().myMoney = rsp;
                Intent intent = new Intent();
                intent.setClass(activity, MoneyPackgeActivity.class);
                // CLEAR_TOP reuses a MoneyPackgeActivity already in the task and closes the
                // activities above it instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            else
            {
                activity.runOnUiThread(new GetMyMoneyErrorTask(this, activity, rsp));
            }
        }
        else
        {
            activity.runOnUiThread(new GetMyMoneyNetworkErrorTask(this, activity));
        }
    }
}
