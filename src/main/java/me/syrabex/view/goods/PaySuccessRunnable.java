/*
 * Runs on the UI thread after a successful WeChat payment to show the success dialog.
 */
package me.syrabex.view.goods;

class PaySuccessRunnable implements Runnable {
	final WxPayRespHandler parent;

	PaySuccessRunnable(WxPayRespHandler wxPayRespHandler) {
		this.parent = wxPayRespHandler;
	}

	public void run() {
		this.parent.activity.showSuccessDialog();
	}
}
