package me.syrabex.net;

import java.util.Map;

/**
 * Receives the outcome of a request; headers and body may be null.
 */
public interface HttpCallback {
	
	/**
	 * called with the result of a request
	 * @param responseCode http code
	 * @param responseHeaders response headers
	 * @param responseBody response body
	 */
	public void onResponse(int responseCode, Map responseHeaders,
			byte[] responseBody);
}
