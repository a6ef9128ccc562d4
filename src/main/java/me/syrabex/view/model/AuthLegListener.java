/*
 * Takes the result of a leg-length update for MDAuthenticationActivity. When both codes are 200 it
 * sends code 20 with arg1 4 and the text '<Leg>cm', then stores Leg in the cached current user and
 * saves the cache. Otherwise resultMessage holds the error text and code 3 shows it.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 腿长事件
 */
class AuthLegListener implements TaskCallback
{
	final MDAuthenticationActivity activity;

	AuthLegListener(MDAuthenticationActivity authActivity)
	{
		super();
		activity = authActivity;
	}

	@Override
	public void onTaskResult(int responseCode, BaseResponse response)
	{
		if (responseCode == 200)
		{
			UpdateUserInfoResponse res = (UpdateUserInfoResponse) response;

			activity.resultMessage = res.msg;

			int code = res.status;
			if (code == 200)
			{
				Message msg = new Message();
				msg.what = 20;
				msg.arg1 = 4;
				// For Leg 95 the label becomes '95cm'.
				msg.obj = res.body.Leg + "cm";
				activity.handler.sendMessage(msg);

				AppState.getInstance().currentUser.Leg = res.body.Leg;
				AppState.getInstance().saveUserCache();
			}
			else
			{
				activity.handler.sendEmptyMessage(3);
			}
		}
		else
		{
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(3);
		}
	}

}
