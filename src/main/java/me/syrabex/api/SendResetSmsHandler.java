package me.syrabex.api;

import com.model.main.data.user.SendResetSmsResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class SendResetSmsHandler implements HttpCallback {
	  SendResetSmsHandler(UserService paramUserService, TaskCallback paramTaskCallback) {
	    this.owner = paramUserService;
	    this.listener = paramTaskCallback;
	  }
	  
	  @Override
	  public void onResponse(int statusCode, Map paramMap, byte[] paramArrayOfByte) {
	    try {
	      String str = new String(paramArrayOfByte, "utf-8");
	      SendResetSmsResponse localSendResetSmsResponse = SendResetSmsResponse.toObject(str, SendResetSmsResponse.class);
	      if (localSendResetSmsResponse.status != 200){
	    	  AppUtils.showMessageOnUiThread(null, localSendResetSmsResponse.msg, 0);
	      }
	      listener.onTaskResult(statusCode, localSendResetSmsResponse);
	      return;
	    } catch (Exception localException) {
	      localException.printStackTrace();
	      listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
	    }
	  }
	  
	  final UserService owner;
	  private final TaskCallback listener;
	}
