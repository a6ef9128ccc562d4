/*
 * Posts a toast runnable to the activity's UI thread so that a payment-failure message appears
 * after a WeChat response that is not a pay response.
 */
package me.syrabex.view.business;

class AliPayFailRunnable implements Runnable {

	final WeChatPayResultHandler owner;
	
	AliPayFailRunnable(WeChatPayResultHandler activity) {
		this.owner = activity;
	}
	
	@Override
	public void run() {
		owner.activity.runOnUiThread(new AliPayFailToastRunnable(this));
	}

}
