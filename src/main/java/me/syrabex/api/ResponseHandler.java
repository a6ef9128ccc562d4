package me.syrabex.api;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.Response;
import me.syrabex.util.AppUtils;

class ResponseHandler implements HttpCallback {
	  ResponseHandler(BusinessApi paramBusinessApi, TaskCallback paramTaskCallback) {
	    this.owner = paramBusinessApi;
	    this.listener = paramTaskCallback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map paramMap, byte[] paramArrayOfByte) {
	    try {
	      String str = new String(paramArrayOfByte, "utf-8");
	      Response localBusinessBaseResponse = Response.toObject(str, Response.class);
	      if (localBusinessBaseResponse.status.intValue() != 200){
	    	  AppUtils.showMessageOnUiThread(null, localBusinessBaseResponse.msg, 0);
	      }
	      listener.onTaskResult(statusCode, localBusinessBaseResponse);
	      return;
	    } catch (Exception localException) {
	      localException.printStackTrace();
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
