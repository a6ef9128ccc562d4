/*
 * Opens a notice tapped in RecentlyActionActivity's month-grouped list by handing AppState a deep
 * link built from its NoticeID.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;

class NoticeChildClickListener implements ExpandableListView.OnChildClickListener {
	final RecentlyActionActivity activity;

	NoticeChildClickListener(RecentlyActionActivity recentlyActionActivity) {
		this.activity = recentlyActionActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The group index picks the month key from activity.months, and the child index picks the
		// notice in that month's list. This is the same order RecentlyActionHandler used to fill
		// noticesByMonth.
		Notice notice = activity.noticesByMonth.get(activity.months.get(groupPosition)).get(
				childPosition);
		AppState.instance.handleDeepLink(activity, "goto://notice."
				+ notice.NoticeID, true);
		// Returning true reports the click as handled.
		return true;
	}

}
