/*
 * Handles the server's reply to a purchase request. On success it stores the returned order and
 * then either hands the remaining amount to Alipay or WeChat Pay or shows the success dialog. On
 * failure it records an error text and signals the activity's uiHandler.
 */
package me.syrabex.view.goods;

import com.model.main.data.order.BuyGoodsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BuyGoodsCallback implements TaskCallback {
	final PasswordConfirmListener listener;

	BuyGoodsCallback(PasswordConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTaskResult(int result, BaseResponse response) {
		// A non-200 transport result uses the shared fallback text wfresult, because there is no
		// server message to show.
		if (result != 200) {
			this.listener.activity.errorMsg = PayGoodstActivity.wfresult;
			this.listener.activity.uiHandler.sendEmptyMessage(2);
			return;
		}
		BuyGoodsResponse resp = (BuyGoodsResponse) response;
		this.listener.activity.errorMsg = resp.msg;
		if (resp.status == 200) {
			this.listener.activity.order = resp.order;
			// Only a positive otherPayAmount needs an external payment; if the channel matches
			// neither name, the method returns with no further UI.
			if (this.listener.activity.otherPayAmount > 0) {
				if ("支付宝".equals(this.listener.activity.payChannel)) {
					this.listener.activity.startAlipayPay();
					return;
				} else if ("微信".equals(this.listener.activity.payChannel)) {
					this.listener.activity.startWeixinPay(resp.weixinBody);
					return;
				} else {
					return;
				}
			}
			this.listener.activity.runOnUiThread(new PayCompleteRunnable(this));
			return;
		} else if (resp.status == 406 || resp.status == 405) {
			this.listener.activity.uiHandler.sendEmptyMessage(406);
			return;
		} else {
			this.listener.activity.uiHandler.sendEmptyMessage(2);
			return;
		}
	}
}
