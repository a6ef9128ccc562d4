/*
 * Runs the Alipay SDK payment for a prepared order string. The raw result string goes back to the
 * activity's handler in a Message with what set to 1.
 */
package me.syrabex.view.business;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable2 implements Runnable {
    final PayWorkActivity activity;
    private final String payInfo;

    AlipayRunnable2(PayWorkActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        // PayTask.pay returns only after the payment flow ends, so this must run off the UI
        // thread. Message code 1 is the case PayResultHandler parses as an Alipay result string.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
