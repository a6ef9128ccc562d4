/*
 * Turns a raw task result into a typed success or failure callback, always delivered on the main
 * thread through a Handler on the main looper. The envelope fields status, msg and body are read
 * by reflection, so any response class that declares them as public fields works.
 */
package me.syrabex.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * A TaskCallback that hands a screen the envelope's body on success (http 200 and status 200) and the error
 * otherwise, on the main thread.
 */
public abstract class BaseAnonymousRequestListener<T> implements TaskCallback {

	public abstract void onSuccess(T result);

	public abstract void onFailure(int errorCode, String content, Throwable error);

	@Override
	public void onTaskResult(final int code, final BaseResponse response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				// A transport failure or an unparsed answer reports the http code with no message.
				if (code != 200 || response == null) {
					onFailure(code, null, null);
					return;
				}
				int status;
				String msg;
				Object body;
				// A response class missing any of the three fields, or a status that is not a
				// Number, fails here with the http code and the exception.
				try {
					Object s = field(response, "status");
					status = s == null ? 0 : ((Number) s).intValue();
					msg = (String) field(response, "msg");
					body = field(response, "body");
				} catch (Exception e) {
					onFailure(code, null, e);
					return;
				}
				if (status == 200) {
					// The cast is unchecked and does not check the body's type here.
					onSuccess((T) body);
				} else {
					onFailure(status, msg, null);
				}
			}
		});
	}

	/**
	 * getField finds only public fields, inherited ones included.
	 */
	static Object field(Object obj, String name) throws Exception {
		Field f = obj.getClass().getField(name);
		return f.get(obj);
	}
}
