/*
 * Shows payment success on the deposit screen after a successful WeChat pay response, run on the
 * UI thread.
 */
package me.syrabex.view.business;

class PaySuccessRunnable2 implements Runnable {

	final WeChatPayResultHandler owner;
	
	PaySuccessRunnable2(WeChatPayResultHandler activity) {
		this.owner = activity;
	}
	
	@Override
	public void run() {
		owner.activity.showPaySuccess();
	}

}
