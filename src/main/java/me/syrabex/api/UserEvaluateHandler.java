/*
 * Decodes an evaluation reply into GetUserEvaluateResponse. It shows the server's msg when the
 * body status is not 200, and passes the response to the TaskCallback in both cases.
 */
package me.syrabex.api;

import com.model.main.data.user.GetUserEvaluateResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class UserEvaluateHandler implements HttpCallback {

    UserEvaluateHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            GetUserEvaluateResponse resp = GetUserEvaluateResponse.toObject(new String(rawResponse, "utf-8"), GetUserEvaluateResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // If decoding throws, the callback gets null, and an HTTP 200 is reported as 500, so a
            // check for 200 treats it as failure.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
