/*
 * Opens the detail screen for the tapped notice, using the list position directly as an index into
 * MDSearchActivity.jobData.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.SyrabexApi;

/**
 * 打开通告详情
 */
class JobItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	JobItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SyrabexApi.getInstance().loadNoticeDetailActivity(activity.jobData.get(position).NoticeID, activity);
	}
}
