/*
 * Shows the payment-failed text with an empty title and 1 as the last argument; the pay screen
 * stays open.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class WxPayFailToastRunnable implements Runnable {
    final WxPayFailRunnable owner;

    WxPayFailToastRunnable(WxPayFailRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付失败", 1);
    }
}
