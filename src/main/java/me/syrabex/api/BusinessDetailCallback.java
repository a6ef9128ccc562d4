/*
 * Handles the parsed business-detail result in three ways. A bad transport status or a missing
 * response posts BusinessDetailFailTask. A server status other than 200 posts
 * BusinessDetailErrorTask3. Success stores the body in the shared AppState singleton and opens
 * BusinessHomePageBaseActivity for that business.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.model.GetBusinessDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.BusinessHomePageBaseActivity;

class BusinessDetailCallback implements TaskCallback {
    private final Activity activity;
    final SyrabexApi owner;
    
    BusinessDetailCallback(SyrabexApi owner, Activity activity){
        this.owner = owner;
    	this.activity = activity;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse r) {
        // A null response arrives when the body could not be parsed, and it takes the same path as
        // a network failure.
        if (statusCode != 200 || r == null) {
            activity.runOnUiThread(new BusinessDetailFailTask(this, activity));
            return;
        }

        // The cast assumes this callback is paired with a parser that yields a
        // GetBusinessDetailResponse.
        GetBusinessDetailResponse response = (GetBusinessDetailResponse)r;
        if (response.status != 200) {
            // Failed
            activity.runOnUiThread(new BusinessDetailErrorTask3(this, activity, response));
            return;
        }

        // All is well, We go to next step
        AppState.getInstance().dismissOnUiThread(activity);
    	// currentBusiness must be assigned before the intent is built, because the UserID extra
    	// below is read back from it.
    	AppState.getInstance().currentBusiness = response.body;
    	AppState.getInstance().selectedUser = response.body;
    	Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), BusinessHomePageBaseActivity.class);
        intent.putExtra("UserID", AppState.getInstance().currentBusiness.UserID);
        // The flag extra is passed as the string "0", not as an int.
        intent.putExtra("flag", "0");
        activity.startActivity(intent);
    }
}
