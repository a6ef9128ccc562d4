/*
 * Runs an Alipay PayTask for the stored order string. It hands the raw result string to the
 * activity's handler as message 1, and ConfirmPayHandler parses it there.
 */
package me.syrabex.view.business;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable
        implements Runnable {
    final ConfirmPayActivity activity;

    private final String orderInfo;

    AlipayRunnable(ConfirmPayActivity confirmPayActivity, String info) {
        activity = confirmPayActivity;
        this.orderInfo = info;
    }

    @Override
    public void run() {
        // Only the result is passed back through the handler, so any UI work on it happens on the
        // handler's thread and not in this runnable.
        String str = new PayTask(this.activity)
                .pay(this.orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        this.activity.handler.sendMessage(message);
    }
}
