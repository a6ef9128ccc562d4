/*
 * Handles the balance query result for PayWorkActivity. It first closes the wait dialog; on HTTP
 * 200 with body status 200 it stores the total amount and deposit on the activity. When built with
 * jumpToConfirm, it then opens ConfirmPayActivity with the notice, counts and amounts and sets
 * payStarted. A non-200 body status shows the server message, and a failed request shows a network
 * error, each posted to the UI thread.
 */
package me.syrabex.view.business;

import android.content.Intent;

import com.model.main.data.order.GetMyMoneyResponse;

import org.apache.http.HttpStatus;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class GetMyMoneyCallback2 implements TaskCallback {
    final PayWorkActivity activity;
    private final boolean jumpToConfirm;

    GetMyMoneyCallback2(PayWorkActivity activity, boolean jumpToConfirm) {
        this.activity = activity;
        this.jumpToConfirm = jumpToConfirm;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        // Closing the dialog before anything else ensures it goes away on every outcome, including
        // a failure caught below.
        activity.finishWaitDialog();
        // Any exception is swallowed with nothing shown. Examples are a response that is not a
        // GetMyMoneyResponse, or a null response when the HTTP status is 200.
        try {
            GetMyMoneyResponse moneyResp = (GetMyMoneyResponse) response;
            if (statusCode == HttpStatus.SC_OK) {
                if (moneyResp.status == HttpStatus.SC_OK) {
                    activity.totalAmount = moneyResp.body;
                    activity.deposit = moneyResp.deposit;

                    if (jumpToConfirm) {
                        Intent intent = new Intent(activity, ConfirmPayActivity.class);
                        intent.putExtra("notice", activity.notice);
                        intent.putExtra("totalNum", activity.totalNum);
                        intent.putExtra("TotalAmount", activity.totalAmount);
                        intent.putExtra("depositMoney", activity.deposit);
                        intent.putExtra("needPayMoney", activity.needPayMoney);
                        // Request code 333 identifies this launch when the confirm screen's result
                        // returns to onActivityResult.
                        activity.startActivityForResult(intent, 333);
                        activity.payStarted = true;
                    }
                } else {
                    activity.runOnUiThread(new GetMyMoneyErrorRunnable(this, moneyResp));
                }
            } else {
                activity.runOnUiThread(new GetMyMoneyFailRunnable(this));
            }
        } catch (Exception e) {
            return;
        }
    }
}
