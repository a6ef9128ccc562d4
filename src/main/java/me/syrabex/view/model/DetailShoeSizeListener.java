/*
 * Takes the result of a shoe-size update for MDDetaileActivity. When both codes are 200 it posts
 * code 20 with arg1 5 and the size followed by 码, then stores ShoeSize in the cached current user
 * and saves the cache. A body status of 405 or 406 posts 406, and any other failure posts 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 鞋码事件
 */
class DetailShoeSizeListener implements TaskCallback
{
	final MDDetaileActivity activity;

	DetailShoeSizeListener(MDDetaileActivity detailActivity)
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
				msg.arg1 = 5;
				// For ShoeSize 38 the label is '38码'.
				msg.obj = res.body.ShoeSize + "码";
				activity.panelHandler.sendMessage(msg);

				AppState.getInstance().currentUser.ShoeSize = res.body.ShoeSize;
				AppState.getInstance().saveUserCache();
			}
			else
			{
				// Body statuses 405 and 406 share message 406, and every other status falls to 2.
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
			activity.pendingText = MDDetaileActivity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
