/*
 * Handles the first-page reply: decodes the body as UTF-8 JSON, shows the server's message when
 * its own status is not 200, stores the returned anchor in AppState, and passes the parsed reply
 * to the listener.
 */
package me.syrabex.api;

import android.widget.Toast;

import com.model.main.data.model.GetFirstPageResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class FirstPageCallback2 implements HttpCallback {
	final SyrabexApi owner;
	private final TaskCallback listener;

	FirstPageCallback2(SyrabexApi owner, TaskCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResponse(int statusCode, Map headers, byte[] data) {
		try {
			String content = new String(data, "utf-8");

			GetFirstPageResponse resp = GetFirstPageResponse.toObject(content,
					GetFirstPageResponse.class);

			if (resp.status != 200) {
				AppUtils.showMessageOnUiThread(null, resp.msg, Toast.LENGTH_SHORT);
			}
			
			// The anchor is stored even when the server status is not 200. getFirstPage sends it
			// back on its next call.
			AppState.getInstance().lastNoticeId = resp.anchor;

			listener.onTaskResult(statusCode, resp);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure behind HTTP 200 is reported as 500, so the listener can tell it from
			// success. Other codes pass through unchanged, always with a null response.
			listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
		}
	}
}
