/*
 * Opens EvaluationBusinessActivity for one notice, with its NoticeID under the "noticeId" extra,
 * for the row's view-evaluation button.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.Notice;

import me.syrabex.view.model.EvaluationBusinessActivity;

class EvaluationOpenTopListener implements View.OnClickListener {
	private final Notice notice;
	final NoticeAdapter2 adapter;

	EvaluationOpenTopListener(NoticeAdapter2 adapter, Notice notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, EvaluationBusinessActivity.class);
		intent.putExtra("noticeId", notice.NoticeID);
		// With FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the task, the activities
		// above it are closed instead of another copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.activity.startActivity(intent);
	}
}
