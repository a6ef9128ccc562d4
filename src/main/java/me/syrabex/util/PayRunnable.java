/*
 * Pays one order string through Alipay's PayTask on whichever thread runs it, then posts the
 * result string to AlipayHelper's static handler.
 */
package me.syrabex.util;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	private final String orderInfo;

	PayRunnable(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(AlipayHelper.activity);
		// 调用支付接口
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		AlipayHelper.handler.sendMessage(msg);
	}
}
