/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing). No payment is ever made: pay(..) answers in
 * the SDK's result form "resultStatus={..};memo={..};result={..}" (parsed by the app's PayResult) with 6001, the
 * code of a payment the user cancelled, or 4000 when the order string is empty. Only a test may make it answer paid
 * (9000), by calling answerPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean answerPaid;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: make the following payments answer paid (true) or cancelled (false, the default). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Pays the order described by orderInfo; blocks like the SDK and returns the result string. */
	public String pay(String orderInfo) {
		if (orderInfo == null || orderInfo.length() == 0) {
			return result("4000", "订单支付失败", "");
		}
		if (answerPaid) {
			return result("9000", "", orderInfo + "&success=\"true\"");
		}
		return result("6001", "用户中途取消", "");
	}

	private static String result(String status, String memo, String result) {
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
