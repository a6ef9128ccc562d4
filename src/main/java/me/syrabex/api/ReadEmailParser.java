/*
 * Turns the read-email reply into a ReadEmailResponse, shows the server's msg when its status is
 * not 200, and passes the response with the HTTP code to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.user.ReadEmailResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class ReadEmailParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    ReadEmailParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        ReadEmailResponse response;
        try {
            response = ReadEmailResponse.toObject(
                    new String(responseBody, "utf-8"),
                    ReadEmailResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            // Failures deliver a null result. To keep a broken reply from looking successful, HTTP
            // 200 is reported as 500, while a code such as 401 is passed on unchanged.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
