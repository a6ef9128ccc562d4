/*
 * Handles the leg length update result by sending codes to the activity's PerfectBodyHandler,
 * which does the UI work.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 腿长上传回调
 */
class LegResultCallback implements TaskCallback {
	final MDPerfectBodyActivity activity;
	LegResultCallback(MDPerfectBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int containDataType, BaseResponse body) {
		if (containDataType == 200) {
			UpdateUserInfoResponse leg = (UpdateUserInfoResponse)body;
			// inputText is set before the status check, so handler codes 2 and 406 can show the
			// server's msg.
			activity.inputText = leg.msg;
			if (leg.status == 200) {
				// Code 20 with arg1 4 makes the handler put obj into legText, so a Leg of 90 shows
				// as "90cm"; the value is then saved to currentUser and the cache.
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = 4;
				msg.obj = leg.body.Leg+"cm";
				activity.handler.sendMessage(msg);
				AppState.getInstance().currentUser.Leg = leg.body.Leg;
				AppState.getInstance().saveUserCache();
			}else if(leg.status == 406 || leg.status == 405){
				activity.handler.sendEmptyMessage(406);
			}else {
				activity.handler.sendEmptyMessage(2);
			}
		}else{
			activity.inputText = MDPerfectBodyActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
