/*
 * Parses the reply to a BusinessApi add-notice request into an AddNoticeResponse, shows the server
 * message on failure, and passes the outcome to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.business.AddNoticeResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class AddNoticeParser implements HttpCallback {
    private final TaskCallback listener;

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        AddNoticeResponse response;
        try {
            response = AddNoticeResponse.toObject(
                    new String(responseBody, "utf-8"),
                    AddNoticeResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            // Decoding and parsing errors end here. The listener gets a null result, with status
            // 500 in place of 200, while other HTTP codes such as 503 pass through unchanged.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }

    final BusinessApi owner;

    AddNoticeParser(BusinessApi self, TaskCallback listener) {
        this.owner = self;
        this.listener = listener;
    }
}
