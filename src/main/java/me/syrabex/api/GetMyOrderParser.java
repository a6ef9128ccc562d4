/*
 * Parses the order-list reply for OrderManager into a GetMyOrderResponse, displays the server's
 * msg on a non-200 status, and passes the response to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.order.GetMyOrderResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetMyOrderParser implements HttpCallback {
    final OrderManager owner;
    private final TaskCallback listener;

    GetMyOrderParser(OrderManager self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        GetMyOrderResponse response;
        try {
            response = GetMyOrderResponse.toObject(
                    new String(responseBody, "utf-8"),
                    GetMyOrderResponse.class);
            // The message is an extra step: a server rejection still reaches the listener with the
            // HTTP code, e.g. (200, response with status 500), so the listener must check both
            // values.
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
