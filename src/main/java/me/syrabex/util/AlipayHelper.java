package me.syrabex.util;

import android.app.Activity;
import android.os.Handler;

import com.model.main.entities.Order;

import java.util.Locale;

/** The screen that runs an Alipay payment and the handler that gets its result (what=1, obj=result). */
public class AlipayHelper {
	public static Activity activity;
	public static Handler handler;

	/** Alipay's order string for an order the server made (MOID, title, description, amount in fen, notify url). */
	public static String getOrderInfo(Order order) {
		return "out_trade_no=\"" + order.MOID + "\"&subject=\"" + order.OrderTitle + "\"&body=\"" + order.OrderDesc
				+ "\"&total_fee=\"" + String.format(Locale.US, "%.2f", order.TotalAmount / 100.0) + "\"&notify_url=\""
				+ order.NotifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** Pays orderInfo with Alipay on a worker thread; the result string goes to handler (what=1). */
	public static void pay(Activity payActivity, Handler resultHandler, String orderInfo) {
		activity = payActivity;
		handler = resultHandler;
		new Thread(new PayRunnable(orderInfo)).start();
	}
}
