/*
 * Opens the tapped notice through BusinessApi, using its NoticeID.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.BusinessApi;

/**
 * 打开通告
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	NoticeItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.notices directly, with no header offset; the activity is
		// passed along for opening the notice.
		BusinessApi.getInstance().openNoticeState(activity.notices.get(position).NoticeID, activity);
	}
}
