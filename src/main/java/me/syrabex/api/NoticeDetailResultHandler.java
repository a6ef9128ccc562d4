/*
 * Handles a parsed notice-detail result for an activity. With HTTP 200 and body status 200, it
 * stores the body as AppState's currentNotice and starts InvitationSelectActivity for a result. A
 * bad body status toasts the reply's msg and any other HTTP code shows the network error, each
 * through a UI-thread task.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.InvitationSelectActivity;

class NoticeDetailResultHandler implements TaskCallback {
	private final Activity activity;
	final BusinessApi api;

	NoticeDetailResultHandler(BusinessApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		GetNoticeDetailResponse response = (GetNoticeDetailResponse) result;
		if (code == 200) {
			if (response.status == 200) {
				AppState.getInstance().dismissOnUiThread(this.activity);
				// Set before the activity starts, replacing any notice stored by an earlier call.
				AppState.getInstance().currentNotice = response.body;
				Intent intent = new Intent();
				intent.setClass(this.activity,
						InvitationSelectActivity.class);

				// setFlags replaces any flags already on the intent with CLEAR_TOP alone.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 333 marks this launch for the calling activity's onActivityResult.
				this.activity.startActivityForResult(intent, 333);
			} else {
				this.activity.runOnUiThread(new NoticeDetailErrorTask2(this,
						this.activity, response));
			}
		} else {
			this.activity.runOnUiThread(new NoticeDetailNetErrorTask(this,
					this.activity));
		}
	}
}
