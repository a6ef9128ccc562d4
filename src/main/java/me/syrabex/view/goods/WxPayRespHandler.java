/*
 * Receives WeChat SDK responses for the activity and picks a UI-thread runnable by response type
 * and error code. It then notifies the server about the order.
 */
package me.syrabex.view.goods;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import me.syrabex.api.OrderManager;

class WxPayRespHandler implements IWXAPIEventHandler {
	final PayGoodstActivity activity;

	WxPayRespHandler(PayGoodstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				this.activity.runOnUiThread(new PaySuccessRunnable(this));
			} else {
				this.activity.runOnUiThread(new PayFailRunnable(this));
			}
		} else {
			this.activity.runOnUiThread(new ActivityUiRunnable(this));
		}
		// This runs for every response and reads activity.order, which BuyGoodsCallback sets
		// before starting WeChat Pay.
		OrderManager.getInstance().notifyByApp(this.activity.order.MOID);
	}

	@Override
	public void onReq(BaseReq req) {
	}
}
