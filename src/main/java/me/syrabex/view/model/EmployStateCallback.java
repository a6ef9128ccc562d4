/*
 * Listens for employment-state change events. It updates each matching job in
 * MDSearchActivity.jobData, then posts itself to the UI thread to refresh the job list's adapter.
 */
package me.syrabex.view.model;

import com.model.main.entities.CommonDef;
import com.model.main.entities.output.VNoticeJob;

import me.syrabex.event.EventListener;

/**
 * "com.model.notice.employstate"：某通告的录用状态变了，更新列表
 */
class EmployStateCallback implements EventListener, Runnable {
	final MDSearchActivity activity;

	EmployStateCallback(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, String noticeId, String state) {
		if (noticeId == null || state == null)
			return;
		// Every job with the same notice id is updated, not just the first. state must name a
		// CommonDef.EmployState constant, or valueOf throws IllegalArgumentException.
		for (VNoticeJob job : activity.jobData) {
			if (noticeId.equals(job.NoticeID.toString())) {
				job.EmployState = CommonDef.EmployState.valueOf(state);
			}
		}
		// Posted even when no job matched.
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		activity.jobAdapter.notifyDataSetChanged();
	}
}
