/*
 * Decodes an HTTP reply body as UTF-8 into a GetBusinessDetailResponse. It shows the body's msg
 * when the body's own status is not 200, then passes the HTTP code and the parsed object to the
 * stored TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.business.GetBusinessDetailResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class BusinessDetailHandler2 implements HttpCallback {
	private final TaskCallback listener;
	final BusinessApi api;

	BusinessDetailHandler2(BusinessApi api, TaskCallback listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(int code, Map headers, byte[] data) {
		try {
			GetBusinessDetailResponse response = GetBusinessDetailResponse
					.toObject(new String(data, "utf-8"),
							GetBusinessDetailResponse.class);
			if (response.status != 200) {
				AppUtils.showMessageOnUiThread(null,
						response.msg, 0);
			}
			this.listener.onTaskResult(code, response);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a null parse result hitting response.status, ends here with
			// a null response; HTTP 200 is rewritten to 500 and other codes pass through.
			this.listener.onTaskResult(code == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : code, null);
		}
	}
}
