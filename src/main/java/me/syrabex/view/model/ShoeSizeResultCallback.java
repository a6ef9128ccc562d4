/*
 * Handles the shoe size update result by sending codes to the activity's PerfectBodyHandler, which
 * updates the screen.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 鞋尺码上传回调
 */
class ShoeSizeResultCallback implements TaskCallback {
	final MDPerfectBodyActivity activity;
	ShoeSizeResultCallback(MDPerfectBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int containDataType, BaseResponse body) {
		if (containDataType == 200) {
			UpdateUserInfoResponse shoesize = (UpdateUserInfoResponse)body;
			// inputText takes the server's msg before the status check, so handler codes 2 and 406
			// can show it.
			activity.inputText = shoesize.msg;
			if (shoesize.status == 200) {
				// Code 20 with arg1 5 puts obj into shoeSizeText, so a ShoeSize of 38 shows as
				// "38码"; the value is then stored in currentUser and saved.
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = 5;
				msg.obj = shoesize.body.ShoeSize + "码";
				activity.handler.sendMessage(msg);
				AppState.getInstance().currentUser.ShoeSize = shoesize.body.ShoeSize;
				AppState.getInstance().saveUserCache();
			}else if(shoesize.status == 406 || shoesize.status == 405){
				activity.handler.sendEmptyMessage(406);
			}else {
				activity.handler.sendEmptyMessage(2);
			}
		}else{
			// When the request fails, the activity's static wfresult becomes the text shown by
			// code 2.
			activity.inputText = MDPerfectBodyActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
