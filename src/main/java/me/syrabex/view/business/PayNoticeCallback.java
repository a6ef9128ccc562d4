/*
 * Handles the reply to creating the deposit order. On success it stores the order, then either
 * starts the chosen third-party payment or shows success directly.
 */
package me.syrabex.view.business;

import com.model.main.data.order.PayNoticePledgeV2Response;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class PayNoticeCallback implements TaskCallback {

	final DepositTrustActivity activity;
	PayNoticeCallback(DepositTrustActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if (statusCode == 200) {
			final PayNoticePledgeV2Response resp = (PayNoticePledgeV2Response) response;
			activity.channelName = resp.msg;
			if (resp.status == 200) {
				// Must be stored before any payment starts, because both payment result handlers
				// read order.MOID when they finish.
				activity.order = resp.order;
				// When thirdPartyPaid is zero or less, no external payment runs and success is
				// shown at once on the UI thread.
				if (activity.thirdPartyPaid > 0) {
					// Only the Alipay (支付宝) and WeChat (微信) method strings start a payment; any
					// other payMethod value does nothing here.
					if ("支付宝".equals(activity.payMethod)) {
						activity.startAlipayPay();
					} else if ("微信".equals(activity.payMethod)) {
						activity.startWeixinPay(resp.weixinBody);
					}
				} else {
					activity.runOnUiThread(new PayNoticeSuccessRunnable(this));;
				}
			} else if (resp.status == 406 || resp.status == 405) {
				activity.uiHandler.sendEmptyMessage(406);
			} else {
				activity.uiHandler.sendEmptyMessage(2);
			}
		} else {
			activity.channelName = DepositTrustActivity.wfresult;
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

}
