/*
 * Posts the failure-toast runnable to the activity's UI thread after a failed WeChat pay response.
 */
package me.syrabex.view.business;

class WeChatPayFailRunnable implements Runnable {

	final WeChatPayResultHandler owner;
	
	WeChatPayFailRunnable(WeChatPayResultHandler activity) {
		this.owner = activity;
	}
	
	@Override
	public void run() {
		owner.activity.runOnUiThread(new WeChatPayFailToastRunnable(this));
	}

}
