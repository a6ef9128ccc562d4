/*
 * Decodes a UTF-8 JSON model album list reply, surfaces the server's message when the body status
 * is not 200, and always forwards the HTTP status with the parsed response.
 */
package me.syrabex.api;

import com.model.main.data.model.GetModelAlbumsListResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class ModelAlbumsCallback implements HttpCallback {

    private final TaskCallback callback;

    ModelAlbumsCallback(SyrabexApi syrabexApi, TaskCallback taskCallback) {
        this.callback = taskCallback;
    }

    @Override
    public void onResponse(int status, Map headers, byte[] content) {
        try {
            String text = new String(content, "utf-8");
            GetModelAlbumsListResponse response = GetModelAlbumsListResponse.toObject(text, GetModelAlbumsListResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            callback.onTaskResult(status, response);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any decode failure, such as invalid JSON or null content, the callback gets null
            // data. An HTTP 200 is reported as 500 so it reads as a failure; other statuses are
            // kept.
            callback.onTaskResult(status == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : status, null);
        }
    }
}
