/*
 * Takes the result of a cup update for MDDetaileActivity. When both codes are 200 it posts code 20
 * with arg1 3, CupSize in arg2 and Cup in obj, then updates and saves the cached current user. A
 * body status of 405 or 406 posts 406, and any other failure, including a non-200 transport code,
 * posts 2.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 罩杯事件
 */
class DetailCupListener implements TaskCallback
{
	final MDDetaileActivity activity;

	DetailCupListener(MDDetaileActivity detailActivity)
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
				// arg1 3 marks the cup field. CupSize rides in arg2 as an int and Cup rides in
				// obj.
				msg.arg1 = 3;
				msg.arg2 = res.body.CupSize;
				msg.obj = res.body.Cup;
				activity.panelHandler.sendMessage(msg);

				AppState.getInstance().currentUser.Cup = res.body.Cup;
				AppState.getInstance().currentUser.CupSize = res.body.CupSize;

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
			// The response is ignored here, and the static wfresult text becomes what the failure
			// path shows.
			activity.pendingText = MDDetaileActivity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
