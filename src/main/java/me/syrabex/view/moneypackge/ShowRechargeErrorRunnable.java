/*
 * Toasts the server message of a recharge reply whose status was not 200; RechargeCallback hands
 * over that reply and posts this runnable to the UI thread.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.RechargeResponse;

import me.syrabex.util.AppUtils;

class ShowRechargeErrorRunnable implements Runnable {
    final RechargeCallback parent;
    private final com.model.main.data.order.RechargeResponse response;

    ShowRechargeErrorRunnable(RechargeCallback rechargeCallback, RechargeResponse rp) {
        parent =rechargeCallback;
        response = rp;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
