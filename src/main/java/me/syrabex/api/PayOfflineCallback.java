/*
 * Parses the reply of a pay-offline request into a PayOfflineResponse and passes it with the HTTP
 * code to the TaskCallback given at construction.
 */
package me.syrabex.api;

import com.model.main.data.business.PayOfflineResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class PayOfflineCallback implements HttpCallback {

    final BusinessApi host;
    private final TaskCallback listener;

    PayOfflineCallback(final BusinessApi host, final TaskCallback listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onResponse(final int rspCode, final Map respHeader, final byte[] respObject) {
        try {
            // A null body fails here in the String constructor and goes to the catch.
            final PayOfflineResponse response = PayOfflineResponse.toObject(new String(respObject, "utf-8"), PayOfflineResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            listener.onTaskResult(rspCode, response);

        } catch (final Exception e) {
            e.printStackTrace();
            // The listener then gets null and 200 becomes 500; for example, a 200 reply that fails
            // to parse arrives as 500.
            listener.onTaskResult(rspCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : rspCode, null);
        }
    }
}
