/*
 * Updates the home screen's banners and lists when its worker code posts message codes. Code 2
 * shows the pending text in a toast. Code 1 sets up the model and announcement banners, each only
 * if it has items. Codes 3 and 4 replace the contents of the model or announcement adapter and
 * scroll to the top. Codes 6 and 7 append the activity's latest batch to the matching adapter.
 */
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
			// Each banner's dots and timer are set up only when it has items; both timers are
			// first scheduled to fire after 4000 ms.
			if (activity.banners.size() > 0) {
				activity.setupBanner();
				activity.setupModelDots();
				activity.bannerTimer.sendDelayed(4000L);
			}
			if (activity.announcementBanners.size() > 0) {
				activity.setupAnnouncementBanner();
				activity.setupAnnouncementDots();
				activity.announcementTimer.sendDelayed(4000L);
			}
			break;
		case 3:
			// The adapter's list is cleared first, so a replacement load such as a refresh does
			// not keep the old rows.
			activity.modelAdapter.getUsers().clear();
			activity.modelAdapter.getUsers().addAll(activity.modelUsers);
			activity.modelAdapter.notifyDataSetChanged();
			activity.modelList.setSelection(0);
			break;
		case 6:
			// Without the clear, the latest batch is added after the rows already shown, as when a
			// further page loads.
			activity.modelAdapter.getUsers().addAll(activity.modelUsers);
			activity.modelAdapter.notifyDataSetChanged();
			break;
		case 4:
			activity.announcementAdapter.getJobs().clear();
			activity.announcementAdapter.getJobs().addAll(activity.announcementsShown);
			activity.announcementAdapter.notifyDataSetChanged();
			activity.announcementList.setSelection(0);
			break;
		case 7:
			activity.announcementAdapter.getJobs().addAll(activity.announcementsShown);
			activity.announcementAdapter.notifyDataSetChanged();
			break;
		}
}
    

}
