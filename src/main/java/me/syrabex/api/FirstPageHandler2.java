/*
 * Decodes the first-page reply as UTF-8 JSON into GetFirstPageResponse. It shows the server's msg
 * when the body status is not 200, and hands the response to the TaskCallback either way.
 */
package me.syrabex.api;

import com.model.main.data.business.GetFirstPageResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class FirstPageHandler2 implements HttpCallback {

    FirstPageHandler2(BusinessApi owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    BusinessApi owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            GetFirstPageResponse resp = GetFirstPageResponse.toObject(new String(rawResponse, "utf-8"), GetFirstPageResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // When decoding throws, the callback gets null; an HTTP 200 is reported as 500 so it
            // is not taken as success, while a 503, for example, passes through.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
