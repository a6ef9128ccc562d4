/*
 * Decodes a share reply into ShareResponse. It shows the server's msg when the body status is not
 * 200, and hands the response to the TaskCallback in both cases.
 */
package me.syrabex.api;

import com.model.main.data.user.ShareResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class ShareHandler implements HttpCallback {

    ShareHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            ShareResponse resp = ShareResponse.toObject(new String(rawResponse, "utf-8"), ShareResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On an exception the callback gets null; an HTTP 200 is turned into 500, while other
            // codes pass through unchanged.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
