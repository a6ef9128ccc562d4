package me.syrabex.core;

import android.os.Handler;
import android.os.Looper;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * A TaskCallback that tells a screen, on the main thread, only whether the call worked: errno 0 on success,
 * else the envelope status (or the http code) with the server's message.
 */
public abstract class OnResponseListener implements TaskCallback {

	public abstract void onResponse(int errno, String errorMessage);

	@Override
	public void onTaskResult(final int code, final BaseResponse response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (code != 200 || response == null) {
					onResponse(code == 200 ? -1 : code, null);
					return;
				}
				int status = 0;
				String msg = null;
				try {
					Object s = response.getClass().getField("status").get(response);
					status = s == null ? 0 : ((Number) s).intValue();
					msg = (String) response.getClass().getField("msg").get(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				onResponse(status == 200 ? 0 : status, msg);
			}
		});
	}
}
