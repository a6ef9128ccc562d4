/*
 * Reacts to a parsed notice-list result on behalf of an activity. Success needs HTTP 200, a
 * non-null result and body status 200; it dismisses through AppState, adds the notices to the
 * shared list and opens RecentlyActionActivity. A bad body status and a transport or parse failure
 * each post their own reporting task to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetBusinessNoticeListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.RecentlyActionActivity;

class BusinessNoticeListResultHandler implements TaskCallback {
	private final Activity activity;
	final BusinessApi api;

	BusinessNoticeListResultHandler(BusinessApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		GetBusinessNoticeListResponse response;
		// A null result comes from a failed parse in the response handler, so it goes down the
		// same network-error path as a non-200 HTTP code.
		if (code == 200 && result != null) {
			response = (GetBusinessNoticeListResponse) result;
			if (response.status == 200) {
				AppState.getInstance().dismissOnUiThread(this.activity);
				// Appends without clearing, so notices from earlier successful calls stay in the
				// shared list.
				AppState.getInstance().noticeList
						.addAll(response.body);
				Intent intent = new Intent();
				intent.setClass(this.activity,
						RecentlyActionActivity.class);
				this.activity.startActivity(intent);
			} else {
				this.activity
						.runOnUiThread(new BusinessNoticeListErrorTask(this,
								this.activity, response));
			}
		} else {
			this.activity.runOnUiThread(new BusinessNoticeListNetErrorTask(this,
					this.activity));
		}
	}
}
