/*
 * Completes a request for the user's own album list. Failures post MyAlbumsFailTask or
 * MyAlbumsErrorTask2. On success with a non-null body, it dismisses, appends the albums to the
 * shared AppState list and opens MyPhotoActivity.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.model.GetMyAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.MyPhotoActivity;

class MyAlbumsCallback implements TaskCallback {
    private final Activity activity;
    final SyrabexApi owner;
    
    MyAlbumsCallback(SyrabexApi owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse r) {
        if (statusCode != 200) {
            activity.runOnUiThread(new MyAlbumsFailTask(this, activity));
            return;
        }

        // The cast assumes the paired parser yields a GetMyAlbumsListResponse.
        GetMyAlbumsListResponse response = (GetMyAlbumsListResponse)r;
        if (response.status != 200) {
            // Failed
        	activity.runOnUiThread(new MyAlbumsErrorTask2(this, activity, response));
            return;
        }
        
        // All is well, We go to next step
        if (response.body != null) {
	    	AppState.getInstance().dismissOnUiThread(activity);
	    	// Albums are appended, so entries already in AppState.albums remain ahead of the new
	    	// ones.
	    	AppState.getInstance().albums.addAll(response.body);
	    	Intent intent = new Intent();
	        intent.setClass(activity, MyPhotoActivity.class);
	        activity.startActivity(intent);
        }
    }
}
