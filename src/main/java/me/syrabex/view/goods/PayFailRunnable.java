/*
 * Runs for a failed WeChat payment and posts a FailToastRunnable onto the activity's UI thread.
 */
package me.syrabex.view.goods;

class PayFailRunnable implements Runnable {
	final WxPayRespHandler parent;

	PayFailRunnable(WxPayRespHandler wxPayRespHandler) {
		this.parent = wxPayRespHandler;
	}

	public void run() {
		this.parent.activity.runOnUiThread(new FailToastRunnable(this));
	}
}
