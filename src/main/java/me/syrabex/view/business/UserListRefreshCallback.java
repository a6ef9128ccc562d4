/*
 * Handles a refreshed announcement list. On success it stages resp.body and posts message 4, so
 * HomeHandler replaces the adapter's jobs and scrolls to the top. Otherwise statusText gets the
 * server message or wfresult, and message 2 shows it. Unlike the load-more callback, it leaves
 * canLoadMore untouched.
 */
package me.syrabex.view.business;

import com.model.main.data.business.BusinessFindNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

	class UserListRefreshCallback implements TaskCallback {
		final BNHomeActivity activity;

		UserListRefreshCallback(BNHomeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onTaskResult(int httpStatus, BaseResponse response) {
			BusinessFindNoticeResponse resp = (BusinessFindNoticeResponse)response;
			if(httpStatus == 200){
				activity.statusText = resp.msg;
				if(resp.status == 200){
					// Clearing before addAll makes the staged list hold exactly this response.
					activity.displayedAnnouncementJobs.clear();
					activity.displayedAnnouncementJobs.addAll(resp.body);
					activity.handler.sendEmptyMessage(4);
				}else{
					activity.statusText = resp.msg;
					activity.handler.sendEmptyMessage(2);
				}
			}else{
				activity.statusText = BNHomeActivity.wfresult;
				activity.handler.sendEmptyMessage(2);
			}
		}
	}
