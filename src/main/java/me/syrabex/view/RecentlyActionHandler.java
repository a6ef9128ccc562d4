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
					activity.noticeList,
					new NoticeComparator());
			AppState.getInstance().notices = new ArrayList<Notice>();
			AppState.getInstance().notices.addAll(activity.noticeList);
			AppState.getInstance().saveUserCache();
			List<Notice> ol = new ArrayList<Notice>();
			ol.addAll(activity.noticeList);
			System.out.println(ol.size());
			for (int i = 0; i < activity.noticeList.size(); i++) {
				Notice item = activity.noticeList.get(i);
				RecentlyActionActivity.processNotice(activity, item);
			}

			List<String> ll = new ArrayList<String>();
			ll.addAll(activity.monthKeys);
			System.out.println(ll.size());
			for (int i = 0; i < activity.monthKeys.size(); i++) {
				ArrayList<Notice> notice = new ArrayList<Notice>();
				for (int j = 0; j < activity.noticeList.size(); j++) {
					if (activity.monthKeys.get(i).equals(
							RecentlyActionActivity.parseTime("y-M", activity.noticeList.get(j).StartTime))) {
						Notice album = activity.noticeList.get(j);
						notice.add(album);
					}
				}
				activity.noticeMap.put(activity.monthKeys.get(i), notice);
			}

			int len = activity.monthKeys.size();
			if (len > 0) {
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.groupAdapter = activity.new NoticeGroupAdapter(activity.monthKeys, activity.noticeMap);
				activity.expandableList.setAdapter(activity.groupAdapter);
			}
			int count = activity.expandableList.getCount();
			if (count > 0)
				for (int i = 0; i < count; i++)
					activity.expandableList.expandGroup(i);

			activity.finishWaitDialog();
			break;
		case 2:
			activity.finishWaitDialog();
			AppUtils.showToastWithDefault("", activity.errorMsg);
			break;

		}
		super.handleMessage(msg);
	}

}
