package me.syrabex.api;

import com.model.main.data.business.DeleteNoticeResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class DeleteNoticeHandler implements HttpCallback {
	  DeleteNoticeHandler(BusinessApi paramBusinessApi, TaskCallback paramTaskCallback) {
	    this.owner = paramBusinessApi;
	    this.listener = paramTaskCallback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map paramMap, byte[] paramArrayOfByte) {
	    try {
	      String str = new String(paramArrayOfByte, "UTF-8");
	      DeleteNoticeResponse localDeleteNoticeResponse = DeleteNoticeResponse.toObject(str, DeleteNoticeResponse.class);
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
