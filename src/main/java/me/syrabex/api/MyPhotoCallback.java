/*
 * Loads the user's own info and then opens MyPhotoFormalActivity for a result. A bad transport
 * status or a null response posts MyPhotoFailTask, and a server error posts MyPhotoErrorTask.
 * Success stores the body in AppState as current model and user.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.model.GetMyInfoResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.model.MyPhotoFormalActivity;

class MyPhotoCallback implements TaskCallback {
    private final Activity activity;
    final SyrabexApi owner;
    
	MyPhotoCallback(SyrabexApi owner, Activity activity){
		this.owner = owner;
    	this.activity = activity;
    }

	@Override
    public void onTaskResult(int statusCode, BaseResponse r) {
        // Checking for null here keeps the cast and field reads below from ever seeing a missing
        // response.
        if (statusCode != 200 || r == null) {
            activity.runOnUiThread(new MyPhotoFailTask(this, activity));
            return;
        }

        GetMyInfoResponse response = (GetMyInfoResponse)r;
        if (response.status != 200) {
            // Failed
        	activity.runOnUiThread(new MyPhotoErrorTask(this, activity, response));
            return;
        }
        
        // All is well, We go to next step
        AppState.getInstance().dismissOnUiThread(activity);
        // Both AppState fields refer to the same body object afterwards.
        AppState.getInstance().currentModel = response.body;
        AppState.getInstance().currentUser = response.body;
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MyPhotoFormalActivity.class);
        // Activities above an existing MyPhotoFormalActivity are closed rather than another copy
        // being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 333 lets the caller recognise this result in onActivityResult.
        activity.startActivityForResult(intent, 333);
	}
}
