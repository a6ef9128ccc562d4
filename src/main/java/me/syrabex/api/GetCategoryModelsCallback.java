/*
 * Decodes a reply as UTF-8 into a GetCategoryModelsResponse and forwards it with the HTTP status
 * to the TaskCallback. This callback holds a BusinessApi gateway rather than an AlbumManager.
 */
package me.syrabex.api;

import com.model.main.data.business.GetCategoryModelsResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetCategoryModelsCallback implements HttpCallback {

    final BusinessApi gateway;
    private final TaskCallback listener;

    GetCategoryModelsCallback(BusinessApi gateway,
                              TaskCallback taskResultListener) {
        this.gateway = gateway;
        this.listener = taskResultListener;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {

        try {
            String dataString = new String(data, "utf-8");
            GetCategoryModelsResponse response = GetCategoryModelsResponse.toObject(dataString, GetCategoryModelsResponse.class);
            // A non-200 body status shows msg, and the response still goes to the listener.
            if(response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions give the listener a null response. The code is changed only when it was
            // 200, which becomes 500; for example, 403 stays 403.
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
