/*
 * Handles the notice-detail result requested by GuestApi.openNoticeDetail. With HTTP and server
 * status both 200 it stores the notice in AppState and opens AnnouncementDetailActivity for its
 * NoticeID. A non-200 server status posts NoticeDetailErrorTask3 to the UI thread, and a non-200
 * HTTP status posts NoticeDetailFailureTask there.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.guest.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.guest.AnnouncementDetailActivity;

//查看通知详情
class NoticeDetailListener2 implements TaskCallback {
	final GuestApi api;
	private final Activity activity;
	NoticeDetailListener2(GuestApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}
	
	@Override
	public void onTaskResult(int status, BaseResponse result) {
		GetNoticeDetailResponse response = (GetNoticeDetailResponse)result;
		if (status == 200) {
			if (response.status == 200)
			{
				AppState.getInstance().dismissOnUiThread(activity);
				AppState.getInstance().currentNotice = response.body;
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(), AnnouncementDetailActivity.class);  
				intent.putExtra("noticeId", AppState.getInstance().currentNotice.NoticeID);
				// CLEAR_TOP closes any activities above an existing AnnouncementDetailActivity in
				// the task instead of stacking another one on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
			else {
				activity.runOnUiThread(new NoticeDetailErrorTask3(this, activity, response));
			}
		} else {
			activity.runOnUiThread(new NoticeDetailFailureTask(this, activity));
		}
	}
}
