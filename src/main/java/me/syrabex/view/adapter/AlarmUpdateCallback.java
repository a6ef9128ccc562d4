/*
 * Receives the server reply for an alarm time chosen in the picker. On status 200 it stores the
 * parsed time on the notice, reschedules alarms and saves the user cache through AppState, then
 * posts AlarmIconRefresher to the UI thread. Any other status shows a failure dialog. Exceptions,
 * including a reply that is not an UpdateNoticeResponse, are caught and ignored.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.model.UpdateNoticeResponse;
import com.model.main.entities.Notice;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class AlarmUpdateCallback implements TaskCallback {
	private final Notice notice;
	private final String dateTime;
	final AlarmOkListener parent;
	private final View view;

	AlarmUpdateCallback(AlarmOkListener parent, Notice notice, String dateTime, View view) {
		this.parent = parent;
		this.notice = notice;
		this.dateTime = dateTime;
		this.view = view;
	}

	@Override
	public void onTaskResult(int returnCode, BaseResponse result) {
		try {
			UpdateNoticeResponse res = (UpdateNoticeResponse) result;
			if (res.status == 200) {
				notice.AlarmTime = parent.parent.adapter.parseDateTime(dateTime);
				notice.Memo = notice.Memo;

				// Alarms are rescheduled only after the notice holds the new time, so the
				// rescheduling sees the updated value.
				AppState.getInstance().rescheduleAlarms(parent.parent.adapter.activity);
				AppState.getInstance().saveUserCache();

				// 切换到UI线程
				parent.parent.adapter.activity.runOnUiThread(new AlarmIconRefresher(this, view, notice));
			} else {
				AppUtils.showLoadingDialog(parent.parent.adapter.activity,
						"闹铃设置提醒", "闹铃设置失败");
			}
		} catch (Exception e) {
			// 忽略异常
		}
	}
}
