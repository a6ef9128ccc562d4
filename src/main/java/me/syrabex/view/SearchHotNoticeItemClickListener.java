/*
 * Opens the tapped hot notice according to the saved user's role. "model" goes to
 * SyrabexApi.loadNoticeDetailActivity, "business" or "fans" goes to BusinessApi.openNoticeState,
 * and any other role does nothing.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VNoticeJob;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;

class SearchHotNoticeItemClickListener implements
		AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchHotNoticeItemClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// savedUser and its Role must be non-null here, because this method catches no exception.
		final String role = AppState.getInstance().savedUser.Role;
		if (role.equals("model"))
			SyrabexApi.getInstance().loadNoticeDetailActivity(
					SearchActivity.hotJobs.get(position).NoticeID, activity);
		else if (role.equals("business") || role.equals("fans")) {
			BusinessApi.getInstance().openNoticeState(
					SearchActivity.hotJobs.get(position).NoticeID, activity);
		}
	}

}
