/*
 * Opens the tapped announcement by role. "model" goes to SyrabexApi.loadNoticeDetailActivity,
 * "business" or "fans" goes to BusinessApi.openNoticeState, and other roles do nothing.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VNoticeJob;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;

class SearchNoticeItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchNoticeItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Any exception, such as a position outside the adapter's jobs or a null saved user or
		// role, is printed and the tap is ignored.
		try {
			VNoticeJob noticeJob = activity.announcementAdapter.getJobs().get(
					position);
			final String role = AppState.getInstance().savedUser.Role;
			if (role.equals("model"))
				SyrabexApi.getInstance().loadNoticeDetailActivity(
						noticeJob.NoticeID, activity);
			else if (role.equals("business") || role.equals("fans")) {
				BusinessApi.getInstance().openNoticeState(
						noticeJob.NoticeID, activity);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
