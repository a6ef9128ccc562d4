/*
 * Shows the fixed "payment failed" message (支付失败). The owner reference is stored, but the message
 * never depends on it.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class AliPayFailToastRunnable implements Runnable {

	final AliPayFailRunnable owner;

	AliPayFailToastRunnable(AliPayFailRunnable runnable) {
		this.owner = runnable;	
	}
	
	@Override
	public void run() {
		AppUtils.showMessageOnUiThread("", "支付失败", 1);
	}

}
