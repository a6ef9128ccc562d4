/*
 * Builds RecentlyActionActivity's month-grouped notice list (message 1) or reports a load failure
 * (message 2); both close the wait dialog. Message 1 sorts activity.notices and saves a copy to
 * AppState's user cache. It then collects month keys through addMonthGroup and fills
 * noticesByMonth. Finally it sets a new adapter and expands every group.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;
import me.syrabex.util.NoticeComparator;

class RecentlyActionHandler extends Handler {
	final RecentlyActionActivity activity;

	RecentlyActionHandler(RecentlyActionActivity recentlyActionActivity) {
		this.activity = recentlyActionActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			Collections.sort(
					activity.notices,
					new NoticeComparator());
			// A new list is stored, so later changes to activity.notices do not reach the cached
			// copy.
			AppState.getInstance().notices = new ArrayList<Notice>();
			AppState.getInstance().notices.addAll(activity.notices);
			AppState.getInstance().saveUserCache();
			List<Notice> ol = new ArrayList<Notice>();
			ol.addAll(activity.notices);
			System.out.println(ol.size());
			for (int i = 0; i < activity.notices.size(); i++) {
				Notice item = activity.notices.get(i);
				// addMonthGroup is given every notice in sorted order, which fills
				// activity.months, the keys used below.
				activity.addMonthGroup(item);
			}

			List<String> ll = new ArrayList<String>();
			ll.addAll(activity.months);
			System.out.println(ll.size());
			// Each month scans all notices, so notices within a month keep the sorted order. For
			// example, 2 months and 30 notices take 60 comparisons.
			for (int i = 0; i < activity.months.size(); i++) {
				ArrayList<Notice> notice = new ArrayList<Notice>();
				for (int j = 0; j < activity.notices.size(); j++) {
					// A notice joins a month when its StartTime, formatted with the pattern "y-M",
					// equals the month key.
					if (activity.months.get(i).equals(
							RecentlyActionActivity.parseTime("y-M", activity.notices.get(j).StartTime))) {
						Notice album = activity.notices.get(j);
						notice.add(album);
					}
				}
				activity.noticesByMonth.put(activity.months.get(i), notice);
			}

			int len = activity.months.size();
			// With no months, no adapter is set and listLayout keeps its current visibility.
			if (len > 0) {
				activity.listLayout.setVisibility(View.VISIBLE);
				activity.adapter = activity.new RecentlyActionAdapter(activity.months, activity.noticesByMonth);
				activity.expandableListView.setAdapter(activity.adapter);
			}
			// Each counted group is expanded, so notices show without tapping the month headers.
			int count = activity.expandableListView.getCount();
			if (count > 0)
				for (int i = 0; i < count; i++)
					activity.expandableListView.expandGroup(i);

			activity.finishWaitDialog();
			break;
		case 2:
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", activity.statusText);
			break;

		}
		super.handleMessage(msg);
	}

}
