/*
 * Receives WeChat SDK callbacks for the pay screen. A pay response with errCode 0 posts the
 * success runnable, a pay response with any other code posts the failure runnable, and any other
 * response type posts the generic failure runnable. onReq does nothing.
 */
package me.syrabex.view.business;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import me.syrabex.api.OrderManager;

class WxPayRespHandler implements IWXAPIEventHandler {
    final PayWorkActivity activity;

    WxPayRespHandler(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                activity.runOnUiThread(new WxPaySuccessRunnable(this));
            } else {
                activity.runOnUiThread(new WxPayFailRunnable(this));
            }
        } else {
            activity.runOnUiThread(new WxPayOtherRunnable(this));
        }

        // notifyByApp is called for every response, whatever its type or code, so payOrder must be
        // set before any response arrives.
        OrderManager.getInstance().notifyByApp(activity.payOrder.MOID);
    }
}
