/*
 * Opens the notice detail screen for a tapped row.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VModelWork;

import me.syrabex.api.SyrabexApi;

class NoticeItemClickListener2 implements AdapterView.OnItemClickListener {
	final AllNoticeActivity activity;
	NoticeItemClickListener2(AllNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's works list, and that item's NoticeID is passed with the
		// activity to loadNoticeDetailActivity.
		SyrabexApi.getInstance().loadNoticeDetailActivity(
			activity.noticeAdapter.getWorks().get(position).NoticeID, activity);
	}
}
