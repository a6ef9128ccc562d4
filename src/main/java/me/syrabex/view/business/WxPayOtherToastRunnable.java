/*
 * Shows the payment-failed text for non-pay responses, the same text as a failed payment, and
 * leaves the pay screen open.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class WxPayOtherToastRunnable implements Runnable {
    final WxPayOtherRunnable owner;

    WxPayOtherToastRunnable(WxPayOtherRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付失败", 1);
    }
}
