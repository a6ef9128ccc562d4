/*
 * Takes the result of a weight update for MDDetaileActivity. When both codes are 200 it posts code
 * 20 with arg1 1 and the text '<Weight>kg', then stores Weight in the cached current user and
 * saves the cache. Every failure posts 2, including body statuses 405 and 406, which other detail
 * listeners send as 406.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 体重事件
 */
class DetailWeightListener implements TaskCallback
{
	final MDDetaileActivity activity;

	DetailWeightListener(MDDetaileActivity detailActivity)
	{
		super();
		activity = detailActivity;
	}

	@Override
	public void onTaskResult(int responseCode, BaseResponse response)
	{
		if (responseCode == 200)
		{
			UpdateUserInfoResponse res = (UpdateUserInfoResponse) response;

			activity.pendingText = res.msg;

			int code = res.status;
			if (code == 200)
			{
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = 1;
				// For Weight 50 the label is '50kg'.
				msg.obj = res.body.Weight + "kg";
				activity.panelHandler.sendMessage(msg);

				AppState.getInstance().currentUser.Weight = res.body.Weight;
				AppState.getInstance().saveUserCache();
			}
			else
			{
				activity.panelHandler.sendEmptyMessage(2);
			}
		}
		else
		{
			activity.pendingText = MDDetaileActivity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
