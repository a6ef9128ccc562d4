/*
 * Takes the result of a bust-waist-hip update for MDAuthenticationActivity. The update succeeds
 * only when both the transport code and the body status are 200. On success it sends code 20 with
 * arg1 2 and the three values to the activity handler, then copies the values into the cached
 * current user and saves the cache. Any other outcome leaves an error text in resultMessage and
 * sends code 3, so the handler shows that text as a toast.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 三围事件
 */
class AuthBustWaistHipListener implements TaskCallback
{
	final MDAuthenticationActivity activity;

	AuthBustWaistHipListener(MDAuthenticationActivity authActivity)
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
				msg.arg1 = 2;
				// The values go in the order bust, waist, hip, and AuthHandler reads indexes 0, 1
				// and 2 in that order.
				Integer[] data =
				{ res.body.Bust, res.body.Waist, res.body.Hip };
				msg.obj = data;
				activity.handler.sendMessage(msg);

				AppState.getInstance().currentUser.Bust = res.body.Bust;
				AppState.getInstance().currentUser.Waist = res.body.Waist;
				AppState.getInstance().currentUser.Hip = res.body.Hip;

				AppState.getInstance().saveUserCache();
			}
			else
			{
				activity.handler.sendEmptyMessage(3);
			}
		}
		else
		{
			// On a non-200 transport code the response is not read, and the static wfresult text
			// becomes the message instead.
			activity.resultMessage = MDAuthenticationActivity.wfresult;
			activity.handler.sendEmptyMessage(3);
		}
	}

}
