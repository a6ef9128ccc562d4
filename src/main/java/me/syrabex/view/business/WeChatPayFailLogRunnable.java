/*
 * Shows a failure message built from a WeChat response's text form, error code and error string,
 * for display on the UI thread.
 */
package me.syrabex.view.business;

import com.tencent.mm.sdk.modelbase.BaseResp;

import me.syrabex.util.AppUtils;

class WeChatPayFailLogRunnable implements Runnable {

	final WeChatPayResultHandler owner;
	private final BaseResp resp;
	
	WeChatPayFailLogRunnable(WeChatPayResultHandler activity, BaseResp resp) {
		this.owner = activity;
		this.resp = resp;
	}
	
	@Override
	public void run() {
		// A null errStr is printed as "null" by string concatenation.
		AppUtils.showMessageOnUiThread("", "支付失败："+resp.toString()+" --------- "+resp.errCode+" --------- "+resp.errStr, 1);
	}

}
