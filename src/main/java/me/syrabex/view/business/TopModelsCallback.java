/*
 * Handles a home-page response used to load more models. Non-empty top_models replace the staged
 * modelUsers list, and message 6 tells HomeHandler to append it to the adapter. Errors put the
 * server message or wfresult in statusText and post message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetFirstPageResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

	class TopModelsCallback implements TaskCallback {
		final BNHomeActivity activity;

		TopModelsCallback(BNHomeActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onTaskResult(int httpStatus, BaseResponse response) {
			GetFirstPageResponse resp = (GetFirstPageResponse)response;
			if(httpStatus == 200){
				if(resp.status == 200){
					
					// If top_models is empty, the staged list keeps its old contents and message 6
					// is still sent with them.
					if(resp.body.top_models.size() > 0){
						activity.modelUsers.clear();
						activity.modelUsers.addAll(resp.body.top_models);
					}
					
					activity.handler.sendEmptyMessage(6);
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
