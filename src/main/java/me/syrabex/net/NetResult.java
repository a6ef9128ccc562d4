/*
 * Plain holder for a finished request's status code, headers, raw body and body text, with toJson
 * packing everything but the raw body into one JSON object.
 */
package me.syrabex.net;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起HTTP请求后，返回的报文，下面提供方便的方法获得需要的内容
 * 
 */
public class NetResult {

	public static final int CODE_OK = 200;

	public static final int CODE_DEFAULT = 0;

	public Map<String, String> headers = new HashMap<String, String>();

	public byte[] body;
	
	public String result;
	
	public int code;

	public String extraInfo = "";

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", this.code);
			json.put("result", this.result);
			json.put("extraInfo", this.extraInfo);
			
			JSONObject headerJson = new JSONObject();
			// Null headers give an empty headers object rather than an error.
			if (this.headers != null) {
				for (Map.Entry<String, String> entry : this.headers.entrySet()) {
					headerJson.put(entry.getKey(), entry.getValue());
				}
			}
			json.put("headers", headerJson);
		} catch (JSONException e) {
			// won't exception
			e.printStackTrace();
		}
		
		return json;
	}

}
