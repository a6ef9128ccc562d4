/*
 * Parses a delete-albums reply and forwards it to the caller's TaskCallback. The server msg is
 * shown first whenever status is not 200. On any exception the caller gets a null result, with
 * code 200 rewritten to 500 and other codes kept.
 */
package me.syrabex.api;

import com.model.main.data.common.DeleteAlbumsResponse;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

import java.net.HttpURLConnection;
import java.util.Map;

class DeleteAlbumsCallback implements HttpCallback {
	private final TaskCallback callback;
	final AlbumManager albumManager;

	DeleteAlbumsCallback(AlbumManager manager, TaskCallback callback) {
		this.albumManager = manager;
		this.callback = callback;
	}

	@Override
	public void onResponse(int code, Map headers, byte[] body) {
		try {
			String s = new String(body, "utf-8");
			DeleteAlbumsResponse rsp = DeleteAlbumsResponse.toObject(s,
					DeleteAlbumsResponse.class);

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
