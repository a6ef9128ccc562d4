/*
 * Shows the 支付失败 message through AppUtils; PayErrorHopRunnable runs it for a WeChat response whose
 * type is not 5.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class ShowPayErrorRunnable implements Runnable{
    final PayErrorHopRunnable parent;

    ShowPayErrorRunnable(PayErrorHopRunnable payErrorHopRunnable) {
        parent = payErrorHopRunnable;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付失败",
                0x00000001);
    }
}
