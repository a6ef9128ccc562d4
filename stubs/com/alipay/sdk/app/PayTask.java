/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing). No payment is ever made: pay(..) answers in
 * the SDK's result form "resultStatus={..};memo={..};result={..}" (parsed by the app's PayResult) with 6001, the
 * code of a payment the user cancelled, or 4000 when the order string is empty. Only a test may make it answer paid
 * (9000), by calling answerPaidForTest(true); then, as Alipay's server does after a payment, it first posts the
 * order's out_trade_no and total_fee (yuan) with trade_status=TRADE_SUCCESS to the notify_url the order string carries.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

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
			notifyPaid(orderInfo);
			return result("9000", "", orderInfo + "&success=\"true\"");
		}
		return result("6001", "用户中途取消", "");
	}

	/** The order string's key="value" pairs; the merchant's server is told of the payment at its notify_url. */
	private static void notifyPaid(String orderInfo) {
		Map<String, String> order = new HashMap<String, String>();
		for (String pair : orderInfo.split("\"&(?=\\w+=\")")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				order.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
			}
		}
		try {
			String form = "out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
					+ "&total_fee=" + URLEncoder.encode(String.valueOf(order.get("total_fee")), "UTF-8")
					+ "&trade_status=TRADE_SUCCESS";
			HttpURLConnection http = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = http.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			http.getInputStream().close();
		} catch (IOException e) {
			System.err.println("PayTask stand-in: notify_url not reached: " + e);
		}
	}

	private static String result(String status, String memo, String result) {
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
