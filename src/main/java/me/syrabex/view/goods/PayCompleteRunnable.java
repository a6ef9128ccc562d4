/*
 * Posted to the UI thread by BuyGoodsCallback to show the activity's success dialog.
 */
package me.syrabex.view.goods;

class PayCompleteRunnable implements Runnable {
	final BuyGoodsCallback callback;

	PayCompleteRunnable(BuyGoodsCallback callback) {
		this.callback = callback;
	}

	public void run() {
		this.callback.listener.activity.showSuccessDialog();
	}
}
