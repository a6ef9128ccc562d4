/*
 * Applies a label-save reply. On 200 it stores the labels in AppState's user, saves the cache and
 * posts message 1. Status 405 or 406 posts message 406; other statuses and failed requests post
 * message 2, with labelText holding the server text or wfresult.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class LabelUpdateCallback implements TaskCallback {
	final LabelActivity activity;
	LabelUpdateCallback(LabelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		if (totalSize == 200) {
			UpdateUserInfoResponse response = (UpdateUserInfoResponse) result;
			activity.labelText = response.msg;
			if (response.status == 200) {
				
				// Every "null" substring is stripped before saving; for example "nullsport,music"
				// becomes "sport,music". The regex "null" matches literally.
				AppState.getInstance().currentUser.UserLabel = activity.labelsResult.replaceAll("null", "");
				AppState.getInstance().saveUserCache();
				activity.handler.sendEmptyMessage(1);
			}
			else if (response.status == 406 || response.status == 405) {
			    activity.handler.sendEmptyMessage(406);            
            } 
			else {

				activity.handler.sendEmptyMessage(2);
			}
		} else {
		
			activity.labelText = LabelActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
