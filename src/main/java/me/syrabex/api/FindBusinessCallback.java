/*
 * Receives the guest/findBusiness reply, decodes it as a FindBusinessResponse and hands it to the
 * listener with the HTTP status.
 */
package me.syrabex.api;

import com.model.main.data.guest.FindBusinessResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class FindBusinessCallback implements HttpCallback {
	final GuestApi api;
	private final TaskCallback listener;
	
	FindBusinessCallback(GuestApi api, TaskCallback listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(int status, Map headers, byte[] body) {
		try {
			FindBusinessResponse response = FindBusinessResponse.toObject(new String(body, "utf-8"), FindBusinessResponse.class);
			if (response.status != 200) {
				AppUtils.showMessageOnUiThread(null, response.msg, 0);
			}

			listener.onTaskResult(status, response);
		} catch(Exception ex) {
			ex.printStackTrace();
			// A body that fails to decode is reported with a null result; HTTP 200 becomes 500 so
			// success checks fail, while for example 404 stays 404.
			listener.onTaskResult(status == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : status, null);
		}
	}
}
