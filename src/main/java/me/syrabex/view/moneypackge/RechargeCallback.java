/*
 * Receives the reply to a recharge order request for RechargeActivity. On success it stores the
 * WeChat body and the order, closes the wait dialog and starts the payment chosen by
 * paymentMethod. Errors post a toast runnable to the UI thread.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.RechargeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class RechargeCallback implements TaskCallback{
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(final int code, final BaseResponse result) {
        if (code == 200) {
            RechargeResponse rp = (RechargeResponse) result;
            // payNote keeps the server message for every code-200 reply, whatever its status.
            activity.payNote = rp.msg;
            if (rp.status == 200) {
                activity.weixinBody = rp.weixinBody;
                activity.order = rp.body;
                activity.runOnUiThread(new FinishWaitDialogRunnable(this));// 关闭等待对话框
                // Only the exact labels "微信" and "支付宝" start a payment; any other method leaves
                // the order stored and nothing launched.
                if (activity.paymentMethod.equals("微信"))
                    activity.startWeixinPay(activity.weixinBody);// 调用微信支付

                else if (activity.paymentMethod.equals("支付宝")) {
                    activity.order = rp.body;
                    activity.startAlipay();
                }

            } else {
                activity.runOnUiThread(new ShowRechargeErrorRunnable(this, rp));
            }


        } else {
            activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
        }
    }




}
