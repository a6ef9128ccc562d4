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
		Notice notice = activity.noticeMap.get(activity.monthKeys.get(groupPosition)).get(
				childPosition);
		AppState.router.handleDeepLink(activity, "goto://notice."
				+ notice.NoticeID, true);
		return true;
	}

}
