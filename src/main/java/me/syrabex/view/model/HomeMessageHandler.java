package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class HomeMessageHandler extends Handler {
	
	final MDHomeActivity activity;
	
	HomeMessageHandler(MDHomeActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			AppUtils.showToastWithDefault("", activity.pendingText);
			break;
		case 1:
			MDHomeActivity.launch(MDHomeActivity.mContext);
			if (activity.banners.size() > 0) {
				activity.setupBanner();
				activity.setupModelDots();
				activity.bannerTimer.startAutoScroll(4000L);
			}
			if (activity.announcementBanners.size() > 0) {
				activity.setupAnnouncementBanner();
				activity.setupAnnouncementDots();
				activity.announcementTimer.startAutoScroll(4000L);
			}
			break;
		case 3:
			activity.modelAdapter.getList().clear();
			activity.modelAdapter.getList().addAll(activity.modelUsers);
			activity.modelAdapter.notifyDataSetChanged();
			activity.modelList.setSelection(0);
			break;
		case 6:
			activity.modelAdapter.getList().addAll(activity.modelUsers);
			activity.modelAdapter.notifyDataSetChanged();
			break;
		case 4:
			activity.announcementAdapter.getList().clear();
			activity.announcementAdapter.getList().addAll(activity.announcementsShown);
			activity.announcementAdapter.notifyDataSetChanged();
			activity.announcementList.setSelection(0);
			break;
		case 7:
			activity.announcementAdapter.getList().addAll(activity.announcementsShown);
			activity.announcementAdapter.notifyDataSetChanged();
			break;
		}
}
    

}
