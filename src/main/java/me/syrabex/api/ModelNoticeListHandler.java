/*
 * Parses the reply into a GetModelNoticeListResponse and hands it, with the HTTP code, to the
 * stored TaskCallback. Whenever the body's own status is not 200, msg is first sent to
 * AppUtils.showMessageOnUiThread.
 */
package me.syrabex.api;

import com.model.main.data.model.GetModelNoticeListResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class ModelNoticeListHandler implements HttpCallback {
    final SyrabexApi client;

    private final TaskCallback callback;

    ModelNoticeListHandler(SyrabexApi client, TaskCallback handler) {
        this.client = client;
        this.callback = handler;
    }

    @Override
    public void onResponse(
            int statusCode,
            Map headers,
            byte[] responseBody) {

        try {
            String content = new String(responseBody, "utf-8");
            GetModelNoticeListResponse result = GetModelNoticeListResponse.toObject(content, GetModelNoticeListResponse.class);
            // The msg call does not end the flow. HTTP 200 with body status 403 still calls back
            // with (200, result), so the receiver has to read result.status to see the failure.
            if (result.status != 200)
                AppUtils.showMessageOnUiThread(null, result.msg, 0);

            this.callback.onTaskResult(statusCode, result);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }


    }

}
