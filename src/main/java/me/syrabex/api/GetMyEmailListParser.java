/*
 * Parses the email-list reply into a GetMyEmailListResponse, shows a non-200 server message,
 * dispatches a refresh event on the EventBus, and then hands the response to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.user.GetMyEmailListResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.event.EventBus;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetMyEmailListParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    GetMyEmailListParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        GetMyEmailListResponse response;
        try {
            response = GetMyEmailListResponse.toObject(
                    new String(responseBody, "utf-8"),
                    GetMyEmailListResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            // The event is sent with null arguments whether or not the server reported success,
            // and it is dispatched before the listener is called.
            EventBus.getInstance().dispatch("com.model.notice.modelref", null, null);
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
