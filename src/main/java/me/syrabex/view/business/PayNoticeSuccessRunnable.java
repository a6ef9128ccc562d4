/*
 * Runs on the UI thread to show payment success on the deposit screen, reached through its
 * callback.
 */
package me.syrabex.view.business;

class PayNoticeSuccessRunnable implements Runnable {

	final PayNoticeCallback owner;

	PayNoticeSuccessRunnable(PayNoticeCallback payNoticeCallback) {
		this.owner = payNoticeCallback;
	}
	
	@Override
	public void run() {
		owner.activity.showPaySuccess();
	}

}
