/*
 * Receives WeChat SDK callbacks for the deposit screen. Each response first shows its details; pay
 * responses then report success or failure, and any other type shows a failure message. The order
 * is reported to the order manager after every response.
 */
package me.syrabex.view.business;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import me.syrabex.api.OrderManager;

class WeChatPayResultHandler implements IWXAPIEventHandler {

	final DepositTrustActivity activity;
	WeChatPayResultHandler(DepositTrustActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		activity.runOnUiThread(new WeChatPayFailLogRunnable(this, resp));

		// 5: WeChat pay command type
		if (resp.getType() == 5) {
			// An errCode of 0 counts as success; every other code counts as failure.
			if (resp.errCode == 0) {
				activity.runOnUiThread(new PaySuccessRunnable2(this));
			} else {
				activity.runOnUiThread(new WeChatPayFailRunnable(this));
			}
		} else {
			activity.runOnUiThread(new AliPayFailRunnable(this));
		}

		// Runs for every response type and reads activity.order, so the order must be set before
		// WeChat is opened.
		OrderManager.getInstance().notifyByApp(activity.order.MOID);
	}

}
