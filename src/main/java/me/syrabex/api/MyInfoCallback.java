/*
 * Decodes a GetMyInfoResponse and forwards it with the HTTP status to the stored listener. It is
 * built with a BusinessApi rather than a GuestApi, but follows the same decode-and-forward steps
 * as the guest callbacks beside it.
 */
package me.syrabex.api;

import com.model.main.data.business.GetMyInfoResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class MyInfoCallback implements HttpCallback {
	final BusinessApi owner;
	private final TaskCallback listener;

	MyInfoCallback(BusinessApi owner, TaskCallback listener) { this.owner = owner; this.listener = listener; }

	@Override
	public void onResponse(int status, Map headers, byte[] body) {
		try {
			GetMyInfoResponse response = GetMyInfoResponse.toObject(new String(body, "utf-8"), GetMyInfoResponse.class);
			if (response.status != 200) {
				AppUtils.showMessageOnUiThread(null, response.msg, 0);
			}
			listener.onTaskResult(status, response);
		} catch(Exception ex) {
			ex.printStackTrace();
			// Null result on decode failure, with HTTP 200 reported as 500.
			listener.onTaskResult(status == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : status, null);
		}
	}
}
