/*
 * Parses the UTF-8 body of the user's notice-list request into a GetMyNoticeListResponse and
 * forwards it, with the HTTP status, to the wrapped TaskCallback. Unlike the other parsers here,
 * its owner is a BusinessApi.
 */
package me.syrabex.api;

import com.model.main.data.business.GetMyNoticeListResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class MyNoticeListParser implements HttpCallback {
	private final TaskCallback callback;
	/**
	 * Held as a BusinessApi, not a SyrabexApi like the other parsers.
	 */
	final BusinessApi owner;
	
	MyNoticeListParser(BusinessApi owner, TaskCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(int status, Map headers, byte[] body) {
		try {
            GetMyNoticeListResponse response = GetMyNoticeListResponse.toObject(new String(body, "utf-8"), GetMyNoticeListResponse.class);
            if (response.status != 200) {
                // A server-side msg is shown, and the response is still forwarded below.
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            callback.onTaskResult(status, response);
        } catch (Exception e){
        	e.printStackTrace();
        	// The callback receives null with a non-200 code: 200 becomes 500, so that, for
        	// example, a 200 with a malformed body reads as a failure.
        	callback.onTaskResult(status == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : status, null);
        }
	}
}
