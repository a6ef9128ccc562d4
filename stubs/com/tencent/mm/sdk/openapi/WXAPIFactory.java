/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (billing). There is no WeChat: a request
 * is answered at once by starting the app's "<package>.wxapi.WXPayEntryActivity" (the activity WeChat calls back)
 * with the answer in the intent, which handleIntent(..) hands to the app's IWXAPIEventHandler. A payment answers
 * errCode -2 (cancelled by the user); only a test may make it answer paid (0), by calling answerPaidForTest(true).
 * Paid, it first does what WeChat's server does after a payment: posts the order's out_trade_no and total_fee with
 * trade_status=SUCCESS to its notify_url, all three read from the request's package (form-encoded by the server).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WXAPIFactory {

	private static volatile boolean answerPaid;

	private WXAPIFactory() {
	}

	/** For tests only: make the following payments answer paid (true) or cancelled (false, the default). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXAPI(context, appId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new LocalWXAPI(context, appId);
	}

	/** Tells the merchant's server at the package's notify_url that its order is paid. */
	private static void notifyPaid(String packageValue) {
		Map<String, String> order = new HashMap<String, String>();
		try {
			for (String pair : packageValue.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			String form = "out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
					+ "&total_fee=" + URLEncoder.encode(String.valueOf(order.get("total_fee")), "UTF-8")
					+ "&trade_status=SUCCESS";
			HttpURLConnection http = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = http.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			http.getInputStream().close();
		} catch (IOException e) {
			System.err.println("WeChat stand-in: notify_url not reached: " + e);
		}
	}

	private static final class LocalWXAPI implements IWXAPI {
		private final Context context;
		private String appId;

		LocalWXAPI(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return appId != null;
		}

		@Override
		public void unregisterApp() {
			appId = null;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (appId == null || !(req instanceof PayReq) || !((PayReq) req).checkArgs()) {
				return false;
			}
			PayReq pay = (PayReq) req;
			PayResp resp = new PayResp();
			resp.transaction = pay.transaction;
			resp.prepayId = pay.prepayId;
			resp.extData = pay.extData;
			if (answerPaid) {
				notifyPaid(pay.packageValue);
				resp.errCode = BaseResp.ErrCode.ERR_OK;
			} else {
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				resp.errStr = "用户取消";
			}
			Bundle bundle = new Bundle();
			resp.toBundle(bundle);
			String pkg = context.getPackageName();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !extras.containsKey("_wxapi_command_type")) {
				return false;
			}
			if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
				PayResp resp = new PayResp();
				resp.fromBundle(extras);
				handler.onResp(resp);
				return true;
			}
			return false;
		}
	}
}
