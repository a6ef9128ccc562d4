/*
 * Takes the result of a height update for MDDetaileActivity. When both codes are 200 it posts code
 * 20 with arg1 0 and the text '<Height>cm', then stores Height in the cached current user and
 * saves the cache. A body status of 405 or 406 posts 406, and any other failure posts 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 身高事件
 */
class DetailHeightListener implements TaskCallback
{
	final MDDetaileActivity activity;

	DetailHeightListener(MDDetaileActivity detailActivity)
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
				msg.arg1 = 0;
				// For Height 170 the label is '170cm'.
				msg.obj = res.body.Height + "cm";
				activity.panelHandler.sendMessage(msg);

				AppState.getInstance().currentUser.Height = res.body.Height;
				AppState.getInstance().saveUserCache();
			}
			else
			{
				if (code == 406 || code == 405)
				{
					activity.panelHandler.sendEmptyMessage(406);
				}
				else
				{
					activity.panelHandler.sendEmptyMessage(2);
				}
			}
		}
		else
		{
			// On a non-200 transport code the response is not read, and pendingText falls back to
			// the static wfresult text.
			activity.pendingText = MDDetaileActivity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
