package me.syrabex.api;

import com.model.main.data.business.BusinessFindNoticeResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class BusinessHandler implements HttpCallback {
	  BusinessHandler(BusinessApi owner, TaskCallback listener) {
	    this.owner = owner;
	    this.listener = listener;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map paramMap, byte[] paramArrayOfByte) {
	    try {
	      String str = new String(paramArrayOfByte, "utf-8");
	      BusinessFindNoticeResponse localBusinessFindNoticeResponse = BusinessFindNoticeResponse.toObject(str, BusinessFindNoticeResponse.class);
	      if (localBusinessFindNoticeResponse.status != 200) {
	    	  AppUtils.showMessageOnUiThread(null, localBusinessFindNoticeResponse.msg, 0);
	      }
	      
	      listener.onTaskResult(statusCode, localBusinessFindNoticeResponse);
	      return;
	    } catch (Exception localException) {
	      localException.printStackTrace();
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final BusinessApi owner;
	  private final TaskCallback listener;
	}
