/*
 * Reads each upload answer twice: as the plain Response envelope, only to toast a non-200 message,
 * and into the caller's response class, which goes to the listener with the http code. Failures
 * reach the listener as a null response.
 */
package me.syrabex.api;

import android.widget.Toast;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.data.BaseResponse;
import me.syrabex.data.Response;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

/** Parses the answer of an upload into its response class and hands it on. */
class UploadParser implements HttpCallback {

	private final Class<? extends BaseResponse> responseClass;
	private final TaskCallback listener;

	UploadParser(Class<? extends BaseResponse> responseClass, TaskCallback listener) {
		this.responseClass = responseClass;
		this.listener = listener;
	}

	@Override
	public void onResponse(int statusCode, Map headers, byte[] body) {
		try {
			String s = new String(body, "utf-8");
			Response envelope = Response.toObject(s, Response.class);
			// A missing status also toasts, yet the parsed result is still delivered.
			if (envelope.status == null || envelope.status.intValue() != 200) {
				AppUtils.showMessageOnUiThread(null, envelope.msg, Toast.LENGTH_SHORT);
			}
			listener.onTaskResult(statusCode, BaseResponse.toObject(s, responseClass));
		} catch (Exception e) {
			e.printStackTrace();
			// An http 200 is turned into 500 so that a null response is never paired with success.
			listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
		}
	}
}
