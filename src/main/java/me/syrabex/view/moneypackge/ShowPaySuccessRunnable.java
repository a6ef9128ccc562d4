/*
 * Shows the 支付成功 message through AppUtils; PaySuccessHopRunnable runs it when a WeChat payment
 * reply has errCode 0.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class ShowPaySuccessRunnable implements Runnable{
    final PaySuccessHopRunnable parent;

    ShowPaySuccessRunnable(PaySuccessHopRunnable paySuccessHopRunnable) {
        parent = paySuccessHopRunnable;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付成功",
                0x00000001);
    }
}
