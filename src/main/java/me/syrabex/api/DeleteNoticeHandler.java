/*
 * Parses a UTF-8 JSON body into a DeleteNoticeResponse, shows its msg when its status field isn't
 * 200, and passes the HTTP status with the object to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.business.DeleteNoticeResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class DeleteNoticeHandler implements HttpCallback {
	  DeleteNoticeHandler(BusinessApi api, TaskCallback callback) {
	    this.owner = api;
	    this.listener = callback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map headers, byte[] body) {
	    try {
	      String str = new String(body, "UTF-8");
	      DeleteNoticeResponse response = DeleteNoticeResponse.toObject(str, DeleteNoticeResponse.class);
	      if (response.status != 200) {
	    	  AppUtils.showMessageOnUiThread(null, response.msg, 0);
	      }
	      listener.onTaskResult(statusCode, response);
	      return;
	    } catch (Exception e) {
	      e.printStackTrace();
	      // On any failure the result is null and HTTP 200 becomes 500, e.g. 200 with malformed
	      // JSON reports 500, while 404 stays 404.
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
