/*
 * Runs the Alipay PayTask for a prepared order string and hands the result string to the
 * activity's notice handler as a what=1 message.
 */
package me.syrabex.view.business;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {

	final DepositTrustActivity activity;
	private final String payInfo;
	AliPayRunnable(DepositTrustActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		// pay blocks until the user finishes in Alipay, so run() must execute on a background
		// thread, not on the UI thread.
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.noticeHandler.sendMessage(msg);
	}

}
