package me.syrabex.api;

import com.model.main.data.business.BusinessFindModelResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class BusinessResultHandler implements HttpCallback {
	  BusinessResultHandler(BusinessApi paramBusinessApi, TaskCallback paramTaskCallback) {
	    this.owner = paramBusinessApi;
	    this.listener = paramTaskCallback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map paramMap, byte[] paramArrayOfByte) {
	    try {
	      String str = new String (paramArrayOfByte, "utf-8");
	      BusinessFindModelResponse localBusinessFindModelResponse = BusinessFindModelResponse.toObject(str, BusinessFindModelResponse.class);
	      if (localBusinessFindModelResponse.status != 200) {
	    	  AppUtils.showMessageOnUiThread(null, localBusinessFindModelResponse.msg, 0);
	      }
	      listener.onTaskResult(statusCode, localBusinessFindModelResponse);
	      return;
	    } catch (Exception localException) {
	      localException.printStackTrace();
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
