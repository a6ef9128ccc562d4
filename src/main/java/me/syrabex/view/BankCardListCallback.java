/*
 * Handles the bank card list result for MoneyPackgeActivity. On success it posts
 * BankCardBindStatusRunnable to the UI thread. A non-200 body status or HTTP code instead sends
 * what 2 to the activity's handler.
 */
package me.syrabex.view;

import com.model.main.data.order.BankCardListResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class BankCardListCallback implements TaskCallback {

    final MoneyPackgeActivity activity;

    BankCardListCallback(MoneyPackgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        if (statusCode == 200) {
            final BankCardListResponse response = (BankCardListResponse) data;
            // pendingAction is filled before the status check, giving a what-2 message the
            // server's text to toast in MoneyPackageHandler; on HTTP failure it becomes wfresult
            // instead.
            activity.pendingAction = response.msg;
            if (response.status == 200) {
                //successful
                activity.runOnUiThread(new BankCardBindStatusRunnable(this, response));
            } else {

                activity.handler.sendEmptyMessage(2);
            }
        } else {

            activity.pendingAction = MoneyPackgeActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }

    }


}
