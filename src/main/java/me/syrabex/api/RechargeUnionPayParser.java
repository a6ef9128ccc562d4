/*
 * Parses the reply to a recharge request from OrderManager into a RechargeByUnionPayResponse,
 * shows any server error message, and hands the response to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.order.RechargeByUnionPayResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class RechargeUnionPayParser implements HttpCallback {
    final OrderManager owner;
    private final TaskCallback listener;

    RechargeUnionPayParser(OrderManager self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        RechargeByUnionPayResponse response;
        try {
            response = RechargeByUnionPayResponse.toObject(
                    new String(responseBody, "utf-8"),
                    RechargeByUnionPayResponse.class);
            // A non-200 server status only triggers the message. The listener still runs next with
            // the HTTP code, so it must inspect response.status to know whether the recharge went
            // through.
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
