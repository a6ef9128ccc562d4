/*
 * Receives WeChat SDK responses for RechargeActivity and picks a success, failure or error message
 * from the response type and errCode, posting it to the UI thread. It then notifies OrderManager
 * about the current order, whatever the outcome.
 */
package me.syrabex.view.moneypackge;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import me.syrabex.api.OrderManager;

class WeChatResponseHandler implements IWXAPIEventHandler {
    final RechargeActivity activity;

    WeChatResponseHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // 5: 微信支付结果
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) {
                // 支付成功
                activity.runOnUiThread(new PaySuccessHopRunnable(this));

            } else {
                // 支付失败
                activity.runOnUiThread(new PayFailureHopRunnable(this));
            }
        } else {
            // 支付错误
            activity.runOnUiThread(new PayErrorHopRunnable(this));
        }

        // Every response reaches this call, so activity.order must already have been set by
        // RechargeCallback.
        OrderManager.getInstance().notifyByApp(activity.order.MOID);

    }
}
