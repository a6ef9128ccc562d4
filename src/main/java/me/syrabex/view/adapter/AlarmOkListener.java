/*
 * Handles the confirm button of the alarm time picker. It builds a date-time string from the
 * notice's start day and the adapter's picked hour and minute, sends it to the server, and closes
 * the dialog without waiting for the reply.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.Notice;

import me.syrabex.api.SyrabexApi;

class AlarmOkListener implements View.OnClickListener {

	final AlarmTimeClickListener parent;
	private final Notice notice;
	private final Dialog dialog;
	private final View view;

	AlarmOkListener(AlarmTimeClickListener parent, Notice notice, Dialog dialog, View view) {
		this.parent = parent;
		this.notice = notice;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View v2) {
		// 前台记录一下，并在保存返回成功后更新到内存和cache
		String dateTime = NoticeAdapter2.formatTime("yyyy-MM-dd", notice.StartTime) + " " + parent.adapter.alarmHour + ":" + parent.adapter.alarmMinute + ":00";
		SyrabexApi.getInstance().updateNotice(notice.JobID, parent.adapter.parseDateTime(dateTime), notice.Memo, new AlarmUpdateCallback(this, notice, dateTime, view));

		dialog.dismiss();
	}


}
