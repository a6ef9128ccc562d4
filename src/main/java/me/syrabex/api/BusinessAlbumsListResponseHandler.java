/*
 * Parses the UTF-8 body of an HTTP reply into a GetBusinessAlbumsListResponse and forwards it,
 * with the HTTP code, to the TaskCallback given at construction. A body status other than 200 also
 * puts the body's msg on screen before forwarding.
 */
package me.syrabex.api;

import com.model.main.data.business.GetBusinessAlbumsListResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class BusinessAlbumsListResponseHandler implements HttpCallback {
	private final TaskCallback listener;
	final BusinessApi api;

	BusinessAlbumsListResponseHandler(BusinessApi api, TaskCallback listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(int code, Map headers, byte[] data) {
		try {
			GetBusinessAlbumsListResponse response = GetBusinessAlbumsListResponse
					.toObject(new String(data, "utf-8"),
							GetBusinessAlbumsListResponse.class);
			if (response.status != 200) {
				AppUtils.showMessageOnUiThread(null,
						response.msg, 0);
			}
			this.listener.onTaskResult(code, response);
		} catch (Exception e) {
			e.printStackTrace();
			// If decoding or parsing fails, the result is null and a 200 becomes 500, so the
			// listener never gets 200 with null; for example, 404 stays 404.
			this.listener.onTaskResult(code == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : code, null);
		}
	}
}
