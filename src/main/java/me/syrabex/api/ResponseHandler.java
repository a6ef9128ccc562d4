/*
 * Parses a UTF-8 JSON body into the generic Response, shows its msg when status isn't 200, and
 * passes the HTTP status with the object to the TaskCallback.
 */
package me.syrabex.api;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.Response;
import me.syrabex.util.AppUtils;

class ResponseHandler implements HttpCallback {
	  ResponseHandler(BusinessApi owner, TaskCallback callback) {
	    this.owner = owner;
	    this.listener = callback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map headers, byte[] body) {
	    try {
	      String str = new String(body, "utf-8");
	      Response response = Response.toObject(str, Response.class);
	      if (response.status.intValue() != 200){
	    	  AppUtils.showMessageOnUiThread(null, response.msg, 0);
	      }
	      listener.onTaskResult(statusCode, response);
	      return;
	    } catch (Exception e) {
	      e.printStackTrace();
	      // A null status fails in intValue() and ends here like a null body or bad JSON: the
	      // result is null, HTTP 200 is reported as 500, other codes are kept.
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
