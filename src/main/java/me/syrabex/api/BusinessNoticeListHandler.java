/*
 * Converts the HTTP reply for a business notice list into a GetBusinessNoticeListResponse and
 * forwards it, with the HTTP code, to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.guest.GetBusinessNoticeListResponse;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

import java.net.HttpURLConnection;
import java.util.Map;

class BusinessNoticeListHandler implements HttpCallback {
    private final TaskCallback listener;
    final GuestApi api;

    BusinessNoticeListHandler(GuestApi api, TaskCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(int statusCode, Map headers, byte[] data) {
        try {
            // Any exception here, from decoding or parsing, falls into the catch below.
            GetBusinessNoticeListResponse res = GetBusinessNoticeListResponse.toObject(new String(data, "utf-8"), GetBusinessNoticeListResponse.class);

            if (res.status != 200) {
                AppUtils.showMessageOnUiThread(null, res.msg, 0);
            }

            this.listener.onTaskResult(statusCode, res);

        } catch (Exception e) {
            e.printStackTrace();
            // The listener gets null, and a 200 code is swapped for 500 so a failed parse is not
            // mistaken for success.
            this.listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
