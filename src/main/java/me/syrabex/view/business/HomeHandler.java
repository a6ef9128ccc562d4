/*
 * Turns message codes from the home screen's network callbacks into UI updates. Callbacks first
 * stage data in the activity's lists or statusText, then send a code. This handler copies the
 * staged data into the adapters and views and always closes the wait dialog afterwards.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

	// 1: banners loaded, 2: error, 3/4: replace a list, 6/7: append to a list
	class HomeHandler extends Handler {
		final BNHomeActivity activity;

		HomeHandler(BNHomeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				BNHomeActivity.start(BNHomeActivity.mContext);
				// Each banner is set up only when it has items; then its auto-advance handler is
				// scheduled 4000 ms ahead.
				if(activity.topBanners.size() > 0){
					activity.setupTopBanner();
					activity.buildTopDots();
					activity.topBannerHandler.scheduleNext(4000L);
				}
				if(activity.noticeBanners.size() > 0){
					activity.setupNoticeBanner();
					activity.buildNoticeDots();
					activity.noticeBannerHandler.scheduleNext(4000L);
				}
				break;
			case 2:
				AppUtils.showToastWithDefault("", activity.statusText);
				break;
			case 3:

				// The adapter's own list is cleared and refilled from the staged copy, then the
				// view jumps back to the first row.
				activity.modelAdapter.getUsers().clear();
				activity.modelAdapter.getUsers().addAll(activity.modelUsers);
				activity.modelAdapter.notifyDataSetChanged();
				activity.modelListView.setSelection(0);
				
				break;
			case 4:
			
				// Same replace-and-scroll step for the announcement list, using
				// displayedAnnouncementJobs as the source.
				activity.announcementAdapter.getJobs().clear();
				activity.announcementAdapter.getJobs().addAll(activity.displayedAnnouncementJobs);
				activity.announcementAdapter.notifyDataSetChanged();
				activity.announcementListView.setSelection(0);
				
				break;
			case 6:
				
				// Appending leaves the scroll position where it is.
				activity.modelAdapter.getUsers().addAll(activity.modelUsers);
				activity.modelAdapter.notifyDataSetChanged();
				
				break;
			case 7:
				
				activity.announcementAdapter.getJobs().addAll(activity.displayedAnnouncementJobs);
				activity.announcementAdapter.notifyDataSetChanged();
				
				break;
			default:
				break;
			}
			// Runs after every case, including unknown codes that fall to default.
			activity.finishWaitDialog();
		}
	}
