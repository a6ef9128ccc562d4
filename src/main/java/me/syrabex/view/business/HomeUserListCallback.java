/*
 * Handles the next page of announcement jobs. On success it stages resp.body in
 * displayedAnnouncementJobs and posts message 7, so HomeHandler appends them to the adapter.
 * Failures put the server or fallback text in statusText and post message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.business.BusinessFindNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

	class HomeUserListCallback implements TaskCallback {
		final BNHomeActivity activity;

		HomeUserListCallback(BNHomeActivity activity){
			this.activity = activity;
		}
		@Override
		public void onTaskResult(int httpStatus, BaseResponse response) {
			BusinessFindNoticeResponse resp = (BusinessFindNoticeResponse)response;
			if(httpStatus == 200){
				// canLoadMore is turned back on for both HTTP outcomes, so a failed page still
				// allows another attempt.
				activity.canLoadMore = true;
				activity.statusText = resp.msg;
				if(resp.status == 200){
					// The staging list is cleared first, so only this page is appended.
					activity.displayedAnnouncementJobs.clear();
					activity.displayedAnnouncementJobs.addAll(resp.body);
					activity.handler.sendEmptyMessage(7);
				}else{
					activity.statusText = resp.msg;
					activity.handler.sendEmptyMessage(2);
				}
			}else{
				activity.canLoadMore = true;
				activity.statusText = BNHomeActivity.wfresult;
				activity.handler.sendEmptyMessage(2);
			}
		}
	}
