/*
 * Handles the business-detail result requested by GuestApi.openBusinessDetail. An HTTP 200 with a
 * decoded reply whose server status is also 200 stores the business in AppState and opens
 * BusinessHomePageBaseActivity. A non-200 server status posts BusinessDetailErrorTask2 to the UI
 * thread, and anything else posts BusinessDetailFailureTask there.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.guest.GetBusinessDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.BusinessHomePageBaseActivity;

class BusinessDetailListener implements TaskCallback {
	private final Activity activity;
	final GuestApi api;
	BusinessDetailListener(GuestApi api, Activity activity) { this.api = api; this.activity = activity; }
	
	@Override
	public void onTaskResult(int status, BaseResponse result) {
		if (status == 200 && result != null) {
			GetBusinessDetailResponse response = (GetBusinessDetailResponse)result;
			if (response.status == 200)
			{
				AppState.getInstance().dismissOnUiThread(activity);
				// selectedUser gets the same object; the UserID extra below is read from
				// currentBusiness, so it must be set first.
				AppState.getInstance().currentBusiness = response.body;
				AppState.getInstance().selectedUser = response.body;
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(), BusinessHomePageBaseActivity.class);  
				intent.putExtra("UserID", AppState.getInstance().currentBusiness.UserID);
				intent.putExtra("flag", "0");
				activity.startActivity(intent);					
			} else {
				activity.runOnUiThread(new BusinessDetailErrorTask2(this, activity, response));
			}
		} else {
			activity.runOnUiThread(new BusinessDetailFailureTask(this, activity));
		}
	}
}
