/*
 * Runs an Alipay payment for one order string and hands the outcome to the activity's handler as
 * message 1, which AlipayResultHandler turns into a toast and an order notice.
 */
package me.syrabex.view.moneypackge;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final RechargeActivity activity;
    private final String orderInfo;

    AlipayPayRunnable(RechargeActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message reply = new Message();
        // Code 1 matches the only case AlipayResultHandler acts on.
        reply.what = 1;
        reply.obj = result;
        activity.handler.sendMessage(reply);
    }
}
