/*
 * Handles the payment reply, running AppUtils.reset first every time. When both transport and body
 * status are 200, it stores the order and then takes one of two paths. With Alipay, it keeps the
 * notice as pendingNotice and starts the Alipay flow, leaving ConfirmPayHandler to commit it on
 * "9000". Otherwise it commits the notice at once and posts PaySuccessRunnable to the UI thread.
 * Any other body status shows the server msg, and a null body or any other transport code shows
 * the network error.
 */
package me.syrabex.view.business;

import com.model.main.data.order.PayModelV2Response;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class PayResultListener implements TaskCallback {
    final PayConfirmClickListener listener;

    PayResultListener(PayConfirmClickListener payConfirmClickListener) {
        listener = payConfirmClickListener;
    }

    @Override
    public void onTaskResult(int result, BaseResponse baseResponse) {
        PayModelV2Response payModelV2Response = (PayModelV2Response) baseResponse;
        AppUtils.reset();
        if ((payModelV2Response != null) && (result == 200)) {
            if (payModelV2Response.status == 200) {
                listener.activity.order = payModelV2Response.order;
                if (listener.activity.useAlipay) {
                    listener.activity.pendingNotice = payModelV2Response.body;
                    listener.activity.startAlipayPay();
                } else {
                    listener.activity.notice = payModelV2Response.body;
                    AppState.getInstance().currentNotice = listener.activity.notice;
                    listener.activity.runOnUiThread(new PaySuccessRunnable(this));
                }
            } else {
                AppUtils.showToastWithDefault("", payModelV2Response.msg);
            }
        } else {
            AppUtils.showNetworkError();
        }
    }
}
