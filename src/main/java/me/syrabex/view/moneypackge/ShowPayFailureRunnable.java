/*
 * Shows the 支付失败 message through AppUtils; PayFailureHopRunnable runs it when a WeChat payment
 * reply has a nonzero errCode.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class ShowPayFailureRunnable implements Runnable{
    final PayFailureHopRunnable parent;

    ShowPayFailureRunnable(PayFailureHopRunnable payFailureHopRunnable) {
        parent = payFailureHopRunnable;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付失败",
                0x00000001);
    }
}
