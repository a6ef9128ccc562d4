/*
 * Turns the raw Alipay result string, carried by a what=1 message, into a UI reaction on the
 * deposit activity. It then reports the order to the order manager whatever the outcome.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import me.syrabex.api.OrderManager;
import me.syrabex.view.pay.PayResult;

class AliPayResultHandler extends Handler {

	final DepositTrustActivity activity;
	AliPayResultHandler(DepositTrustActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// The message object must be the String that AliPayRunnable sends; messages with any
			// other what value are ignored.
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			System.out.println(resultInfo);
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.showPaySuccess();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// Status 8000 only shows a "payment result being confirmed" notice and does not
				// call showPaySuccess.
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			// Runs after every status, success or not, and reads activity.order, so the order must
			// be set before the payment starts.
			OrderManager.getInstance().notifyByApp(activity.order.MOID);
			break;
		}
		}
	}
}
