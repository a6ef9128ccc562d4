/*
 * Parses a UTF-8 reply into a GetBusinessDetailResponse, shows the server message when the body
 * reports failure, then passes the result to the listener.
 */
package me.syrabex.api;

import com.model.main.data.guest.GetBusinessDetailResponse;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

import java.net.HttpURLConnection;
import java.util.Map;

class BusinessDetailHandler3 implements HttpCallback {
    final GuestApi api;
    private final TaskCallback listener;

    BusinessDetailHandler3(GuestApi api, TaskCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {
        try {
            GetBusinessDetailResponse res = GetBusinessDetailResponse.toObject(new String(data, "utf-8"), GetBusinessDetailResponse.class);

            // A body status other than 200 only triggers the message and does not stop delivery.
            if (res.status != 200) {
                AppUtils.showMessageOnUiThread(null, res.msg, 0);
            }

            this.listener.onTaskResult(statusCode, res);

        } catch (Exception e) {
            e.printStackTrace();
            // For example, HTTP 200 with a body that cannot be parsed reaches the listener as 500
            // with null, while 404 stays 404.
            this.listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
