/*
 * Handles the server reply to an alarm change for one notice row. On status 200 it stores the new
 * time on the notice, reschedules alarms, saves the user cache, and then hands the row refresh to
 * AlarmViewUpdater on the UI thread. Any other status shows a failure dialog.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.view.View;

import com.model.main.data.model.UpdateNoticeResponse;
import com.model.main.entities.Notice;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class AlarmSetResultHandler implements TaskCallback {

	private final View view;
	private final Notice notice;
	private final long alarmTime;
	final NoticeAdapter2 owner;

	AlarmSetResultHandler(NoticeAdapter2 owner, Notice notice,
			long alarmTime, View view) {
		this.owner = owner;
		this.notice = notice;
		this.alarmTime = alarmTime;
		this.view = view;
	}

	@Override
	public void onTaskResult(int taskResult, BaseResponse result) {
		try {
			UpdateNoticeResponse updateResult = (UpdateNoticeResponse) result;
			if (updateResult.status == 200) {
				// This must come before the UI update, because AlarmViewUpdater reads
				// notice.AlarmTime to pick the icon and text; a value of 0 or less is stored as it
				// is.
				notice.AlarmTime = alarmTime;
				AppState.getInstance().rescheduleAlarms(
						(Context) owner.activity);
				AppState.getInstance().saveUserCache();

				owner.activity.runOnUiThread(new AlarmViewUpdater(this,
						view, notice, alarmTime));
			} else {
				AppUtils.showLoadingDialog(owner.activity, "闹钟设置提醒", "闹钟操作失败");
			}
		} catch (Exception e) {
		}
	}
}
