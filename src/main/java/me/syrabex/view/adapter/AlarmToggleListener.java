/*
 * Toggles one notice's alarm from its switch icon through the adapter's updateAlarm. An alarm time
 * above zero is cleared by sending 0; otherwise the alarm is set to the notice's start time.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.entities.Notice;

class AlarmToggleListener implements View.OnClickListener {
	final NoticeAdapter2 adapter;
	private final Notice notice;

	AlarmToggleListener(NoticeAdapter2 adapter, Notice notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		if (notice.AlarmTime != null && notice.AlarmTime > 0) {
			adapter.updateAlarm(notice, 0, v);// 无提醒
		} else {
			adapter.updateAlarm(notice, notice.StartTime, v);// 设置为开工时间提醒
		}
	}
}
