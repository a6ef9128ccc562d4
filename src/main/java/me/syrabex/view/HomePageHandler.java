/*
 * Applies data already stored on HomePageActivity to its views, one section per message code.
 * Every message, including unknown codes, ends by closing the wait dialog.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

// 1: banners, 2: notices, 3: models, 4: small banners, 5: search types, 6: more models, 7: stop refreshing
class HomePageHandler extends Handler {
	final HomePageActivity activity;

	HomePageHandler(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The banner pager, the dots and the 3000 ms auto-scroll start only when at least one
			// banner exists.
			if (activity.banners.size() > 0) {
				activity.initBannerPager();
				activity.initDots();
				activity.autoScrollHandler.scheduleNext(3000);
			}
			break;
		case 2:
			activity.noticeAdapter.getJobs().clear();
			activity.noticeAdapter.getJobs().addAll(activity.notices);
			activity.noticeAdapter.notifyDataSetChanged();
			break;
		case 3:
			// Code 3 replaces the model list while code 6 appends, so more models are added after
			// what is already shown.
			activity.modelAdapter.getUsers().clear();
			activity.modelAdapter.getUsers().addAll(activity.models);
			activity.modelAdapter.notifyDataSetChanged();
			break;
		case 4:
			activity.addSmallBanners();
			break;
		case 5:
			activity.searchTypeAdapter.setTypes(activity.searchTypes);
			activity.searchTypeAdapter.notifyDataSetChanged();
			break;
		case 6:
			activity.modelAdapter.getUsers().addAll(activity.models);
			activity.modelAdapter.notifyDataSetChanged();
			break;
		case 7:
			activity.refreshLayout.setRefreshing(false);
			break;
		default:
			break;
		}
		activity.finishWaitDialog();
	}
}
