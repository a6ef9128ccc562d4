package me.syrabex.api;

import com.model.main.data.business.CancelNoticeResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class CancelNoticeHandler implements HttpCallback {
	  CancelNoticeHandler(BusinessApi paramBusinessApi, TaskCallback paramTaskCallback) {
	    this.owner = paramBusinessApi;
	    this.listener = paramTaskCallback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map headers, byte[] paramArrayOfByte) {
	    try {
	      String str = new String(paramArrayOfByte, "utf-8");
	      CancelNoticeResponse localDeleteNoticeResponse = CancelNoticeResponse.toObject(str, CancelNoticeResponse.class);
	      if (localDeleteNoticeResponse.status != 200) {
	    	  AppUtils.showMessageOnUiThread(null, localDeleteNoticeResponse.msg, 0);
	      }
	      listener.onTaskResult(statusCode, localDeleteNoticeResponse);
	      return;
	    } catch (Exception localException) {
	      localException.printStackTrace();
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
