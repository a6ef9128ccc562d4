/*
 * Completes a notice-detail request. A transport failure posts NoticeDetailFailTask and a server
 * error posts NoticeDetailErrorTask4. Success stores the notice as AppState.currentNotice and
 * opens MDAnnouncementDetailActivity with its id.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.model.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.model.MDAnnouncementDetailActivity;

class NoticeDetailCallback2 implements TaskCallback {
    private final Activity activity;
    final SyrabexApi owner;
    
	NoticeDetailCallback2(SyrabexApi owner, Activity activity){
        this.owner = owner;
    	this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse r) {
        
    	// Casting null is legal, so a missing response causes no error here; it is only
    	// dereferenced after the transport check below.
    	GetNoticeDetailResponse response = (GetNoticeDetailResponse)r;
    	
        if (statusCode != 200) {
            activity.runOnUiThread(new NoticeDetailFailTask(this, activity));
            return;
        }

        if (response.status != 200) {
            // Failed
        	activity.runOnUiThread(new NoticeDetailErrorTask4(this, activity, response));
            return;
        }

        // All is well, We go to next step
        AppState.getInstance().dismissOnUiThread(activity);
        // currentNotice must be set first, because the noticeId extra is read back from it.
        AppState.getInstance().currentNotice = response.body;
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MDAnnouncementDetailActivity.class);
        intent.putExtra("noticeId", AppState.getInstance().currentNotice.NoticeID);
        // An existing MDAnnouncementDetailActivity in the task has the activities above it closed
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
