package me.syrabex.view.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：WeChat opens <package>.wxapi.WXPayEntryActivity (an alias of this) after a payment; the result goes
 * to the handler that the pay screen set before it sent the payment.
 */
public class WXPayEntryActivity extends Activity {

	/** The handler of the pay screen whose payment is under way. */
	public static IWXAPIEventHandler payHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), payHandler);
		finish();
	}
}
