/*
 * Handles the wallet balance result for MoneyPackgeActivity. On success it stores the response in
 * AppState and copies the body and deposit amounts into the activity. The handler is then sent
 * what 1 to show the amounts, or what 2 to toast pendingAction on any failure.
 */
package me.syrabex.view;

import com.model.main.data.order.GetMyMoneyResponse;
import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class MoneyPackageBalanceCallback implements TaskCallback {

    final MoneyPackgeActivity activity;

    MoneyPackageBalanceCallback(MoneyPackgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        if (statusCode == 200) {
            GetMyMoneyResponse response = (GetMyMoneyResponse) data;
            activity.pendingAction = response.msg;
            if (response.status == 200) {
                //successful
                AppState.getInstance().myMoney = response;
                // The amounts must be set before sending what 1, because the handler formats these
                // fields when that message arrives.
                activity.bodyAmount = response.body;
                activity.depositAmount = response.deposit;
                activity.handler.sendEmptyMessage(1);
            } else {

                activity.handler.sendEmptyMessage(2);
            }
        } else {

            activity.pendingAction = MoneyPackgeActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }

    }
}
