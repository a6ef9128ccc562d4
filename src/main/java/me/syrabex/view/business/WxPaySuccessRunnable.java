/*
 * Shows the payment-succeeded text, then finishes the pay screen with a success result. The
 * message call comes before the activity closes.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class WxPaySuccessRunnable implements Runnable {
    final WxPayRespHandler owner;

    WxPaySuccessRunnable(WxPayRespHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread("", "支付成功", 1);
        owner.activity.finishWithResult(true);
    }
}
