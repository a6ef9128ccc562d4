/*
 * Routes a parsed invites result for an activity. With HTTP 200, body status 200 and a non-empty
 * body, it replaces the shared models list and opens InvitationHistoryActivity. An empty body, a
 * bad body status and a failed request each post a different reporting task to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetNoticeInvitesResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.InvitationHistoryActivity;

class NoticeInvitesResultHandler implements TaskCallback {
	private final Activity activity;
	final BusinessApi api;

	NoticeInvitesResultHandler(BusinessApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		GetNoticeInvitesResponse response;
		if (code == 200) {
			response = (GetNoticeInvitesResponse) result;
			if (response.status == 200) {
				if (response.body.size() > 0) {
					AppState.getInstance().dismissOnUiThread(this.activity);
					// Cleared first, so the shared list holds only this reply's entries.
					AppState.getInstance().models.clear();
					AppState.getInstance().models.addAll(response.body);
					Intent intent = new Intent();
					intent.setClass(this.activity,
							InvitationHistoryActivity.class);
					this.activity.startActivity(intent);
				} else {
					// Zero entries does not open an empty screen; instead NoticeInvitesEmptyTask
					// shows its fixed message.
					this.activity.runOnUiThread(new NoticeInvitesEmptyTask(
							this, this.activity));
				}
			} else {
				this.activity.runOnUiThread(new NoticeInvitesErrorTask(this,
						this.activity, response));
			}
		} else {
			this.activity.runOnUiThread(new NoticeInvitesNetErrorTask(this,
					this.activity));
		}
	}
}
