/*
 * Runnable that shows the payment-failed message through AppUtils.showMessageOnUiThread for
 * WxPayRespHandler.
 */
package me.syrabex.view.goods;

import me.syrabex.util.AppUtils;

class ActivityUiRunnable implements Runnable {
	final WxPayRespHandler owner;

	ActivityUiRunnable(WxPayRespHandler owner) {
		this.owner = owner;
	}

	public void run() {
		AppUtils.showMessageOnUiThread("", "支付失败", 1);
	}
}
