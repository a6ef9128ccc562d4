/*
 * Acts on a parsed model-detail result for an activity. Only HTTP 200 with a non-null result whose
 * body status is 200 stores the body as AppState's selectedModel and opens InvitationActivity. A
 * bad body status and a failed request each post a reporting task to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetModelDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.InvitationActivity;

class ModelDetailResultHandler implements TaskCallback {
	private final Activity activity;
	final BusinessApi api;

	ModelDetailResultHandler(BusinessApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		if (code == 200 && result != null) {
			GetModelDetailResponse response = (GetModelDetailResponse) result;
			if (response.status == 200) {
				AppState.getInstance().dismissOnUiThread(this.activity);
				// Overwrites any earlier selection, and is set before the activity is started.
				AppState.getInstance().selectedModel = response.body;

				Intent intent = new Intent();
				intent.setClass(this.activity,
						InvitationActivity.class);
				// If an InvitationActivity is already in the task, the activities above it are
				// closed rather than stacking a new one over them.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.activity.startActivity(intent);
			} else {
				this.activity.runOnUiThread(new ModelDetailErrorTask(this,
						this.activity, response));
			}
		} else {
			this.activity.runOnUiThread(new ModelDetailNetErrorTask(this,
					this.activity));
		}
	}
}
