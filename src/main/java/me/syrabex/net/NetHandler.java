/*
 * Gives other modules blocking GET and POST calls. Each one parses a JSON header string, runs the
 * request synchronously through HttpManager without body encryption, catches the callback values
 * in a ResponseHolder and copies them into a NetResult.
 */
package me.syrabex.net;

import java.util.Map;

/**
 * net handler 供其它业务模块请求网络资源
 */
public class NetHandler {

	private static final String LOG_TAG = "NetHandler";

	private static final int CONNECT_TIMEOUT = 30000;

	private static final int SOCKET_TIMEOUT = 30000;
	
	/**
	 * When null, the shared HttpManager is fetched on the first request.
	 */
	protected HttpManager manager = null;

	
	/**
	 * constructor
	 */
	public NetHandler(HttpManager manager) {
		this.manager = manager;
	}
	
	/**
	 * 同步发起HTTP请求，返回数据
	 * 
	 * @param url
	 * @param data request headers as json
	 * @return
	 */
	public NetResult get(String url, String data) {
		NetResult response = new NetResult();
		
		org.json.simple.JSONObject json = null;
		ResponseHolder holder = new ResponseHolder();
		
		try {
			org.json.simple.parser.JSONParser converter = new org.json.simple.parser.JSONParser();
			// A parse failure or a non-object JSON leaves json null, so the request goes out
			// without caller headers.
			json = (org.json.simple.JSONObject) converter.parse(data);
		} catch (Exception e) {
		}
		
		try {
			if (this.manager == null) {
				this.manager = HttpManager.getInstance();
			}
			// sync is true, so holder is filled before this returns; if doRequest throws, for
			// example on an empty url, the result keeps code 0 and a null body.
			this.manager.doRequest(url, "get", json, null, holder, true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		response.code = holder.code;
		response.headers = holder.headers;
		response.body = holder.body;
		// result is null whenever no body arrived.
		response.result = holder.getBodyText();
		return response;
	}

	/**
	 * 同步发起HTTP请求，修改数据
	 * 
	 * @param url
	 * @param header request headers as json
	 * @param body
	 * @return
	 */
	public NetResult post(String url, String header, String body) {
		NetResult response = new NetResult();
		
		org.json.simple.JSONObject json = null;
		ResponseHolder holder = new ResponseHolder();
		try {
			org.json.simple.parser.JSONParser converter = new org.json.simple.parser.JSONParser();
			json = (org.json.simple.JSONObject) converter.parse(header);
		} catch (Exception e) {
		}
		
		try {
			if (this.manager == null) {
				this.manager = HttpManager.getInstance();
			}
			// A null body makes getBytes throw; this is caught and yields a result with code 0 and
			// no body.
			this.manager.doRequest(url, "post", json, body.getBytes("utf-8"), holder, true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		response.code = holder.code;
		response.headers = holder.headers;
		response.body = holder.body;
		response.result = holder.getBodyText();
		return response;
	}
	
	/**
	 * Callback that only stores the last response, so the caller can read it after a synchronous
	 * request.
	 */
	public static class ResponseHolder implements HttpCallback {
		
		public int code;
		
		public Map headers;
		
		public byte[] body;
		
		@Override
		public void onResponse(int responseCode, Map responseHeaders,
				byte[] responseBody) {
			this.code = responseCode;
			this.headers = responseHeaders;
			this.body = responseBody;
		}

		/**
		 * Decodes the body as UTF-8; returns null for a missing body or a decoding failure.
		 */
		public String getBodyText() {
			String text = null;
			if (this.body != null) {
				try {
					text = new String(this.body, "utf-8");
				} catch (Exception e) {
				}
			}
			return text;
		}
		
	}
}
