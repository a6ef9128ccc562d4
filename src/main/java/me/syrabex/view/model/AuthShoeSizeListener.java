/*
 * Takes the result of a shoe-size update for MDAuthenticationActivity. When both codes are 200 it
 * sends code 20 with arg1 5 and the size followed by 码, then stores ShoeSize in the cached current
 * user and saves the cache. Otherwise resultMessage holds the error text and code 3 shows it.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 鞋码事件
 * 
 */
class AuthShoeSizeListener implements TaskCallback
{
	final MDAuthenticationActivity activity;

	AuthShoeSizeListener(MDAuthenticationActivity authActivity)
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
				msg.arg1 = 5;
				// For ShoeSize 38 the label is '38码'.
				msg.obj = res.body.ShoeSize + "码";
				activity.handler.sendMessage(msg);

				// The cached user changes only on success, and a failure leaves it as it was.
				AppState.getInstance().currentUser.ShoeSize = res.body.ShoeSize;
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
