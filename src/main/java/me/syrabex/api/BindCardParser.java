/*
 * Handles the HTTP reply to a bind-card request: the UTF-8 body becomes a BindCardResponse, a
 * server-reported error is shown as a message, and the response reaches the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.order.BindCardResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class BindCardParser implements HttpCallback {
    final OrderManager owner;
    private final TaskCallback listener;

    BindCardParser(OrderManager self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        BindCardResponse response;
        try {
            response = BindCardResponse.toObject(
                    new String(responseBody, "utf-8"),
                    BindCardResponse.class);
            // A rejection by the server still reaches the listener with the HTTP status. For
            // example, HTTP 200 with a server status of 400 delivers (200, response); the message
            // is the only extra step.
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
