/*
 * Decodes an album-set list reply from UTF-8 JSON and passes it to the caller's TaskCallback even
 * when status is not 200, after showing rsp.msg. When decoding or parsing throws, the callback
 * gets null, and an HTTP 200 is reported as 500 so that an unreadable body still reads as a
 * failure.
 */
package me.syrabex.api;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

import java.net.HttpURLConnection;
import java.util.Map;

class AlbumSetListCallback implements HttpCallback {
	private final TaskCallback callback;
	final AlbumManager albumManager;

	AlbumSetListCallback(AlbumManager albumManager, TaskCallback callback) {
		this.albumManager = albumManager;
		this.callback = callback;
	}

	@Override
	public void onResponse(int code, Map headers, byte[] body) {
		try {
			String s = new String(body, "utf-8");
			GetAlbumsSetListResponse rsp = GetAlbumsSetListResponse.toObject(s,
					GetAlbumsSetListResponse.class);

			if (rsp.status != 200) {
				AppUtils.showMessageOnUiThread(null, rsp.msg, 0);
			}

			callback.onTaskResult(code, rsp);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onTaskResult(code == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : code, null);
		}
	}
}
