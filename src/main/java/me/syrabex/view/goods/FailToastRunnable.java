/*
 * Runnable for PayFailRunnable that shows the payment-failed message, the same text
 * ActivityUiRunnable shows.
 */
package me.syrabex.view.goods;

import me.syrabex.util.AppUtils;

class FailToastRunnable implements Runnable {
	final PayFailRunnable owner;

	FailToastRunnable(PayFailRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		AppUtils.showMessageOnUiThread("", "支付失败", 1);
	}
}
