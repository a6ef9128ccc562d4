/*
 * Handles the home page response. On success it replaces the top banner, notice banner and top
 * model lists on BNHomeActivity with any non-empty lists from the server. It then posts handler
 * messages 1 and 3, so HomeHandler rebuilds the banners and model list. Error text goes into
 * statusText with message 2. A pending flag of 1 for a business user also triggers the welcome
 * dialog once.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetFirstPageResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

	class FirstPageCallback implements TaskCallback {
		final BNHomeActivity activity;

		FirstPageCallback(BNHomeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onTaskResult(int httpStatus, BaseResponse response) {
			// The response is cast before the HTTP status is checked.
			GetFirstPageResponse resp = (GetFirstPageResponse)response;
			if(httpStatus == 200){
				
				if(resp.status == 200){
					
					// An empty list from the server leaves the previous banners in place instead
					// of clearing them.
					if(resp.body.banners.size() > 0){
						activity.topBanners.clear();
						activity.topBanners.addAll(resp.body.banners);
					}
					
					if(resp.body.banners_notice.size() > 0){
						activity.noticeBanners.clear();
						activity.noticeBanners.addAll(resp.body.banners_notice);
					}
					// Message 1 is sent before the model list is refreshed; message 3, sent next,
					// reads modelUsers after it has been updated.
					activity.handler.sendEmptyMessage(1);
					
					if(resp.body.top_models.size() > 0){
						activity.modelUsers.clear();
						activity.modelUsers.addAll(resp.body.top_models);
					}
					
					activity.handler.sendEmptyMessage(3);
					
					if (AppState.getInstance().pendingFlags == 1) {
						// The flag is cleared before the role check, so it is used up even for
						// non-business users.
						AppState.getInstance().pendingFlags = 0;
						if (AppState.getInstance().currentUser.Role.equals("business")) {
							// runOnUiThread builds the dialog at once if already on the UI thread,
							// or posts it there otherwise.
							activity.runOnUiThread(new PerfectProfileDialogRunnable(this));
						}
					}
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
