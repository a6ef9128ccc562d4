/*
 * Completes an album-list request made for a given user. Failures post IdentityPhotoFailTask or
 * IdentityPhotoErrorTask2. Success appends the returned albums to the shared AppState list and
 * opens IdentityPhotoActivity with the user id.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.IdentityPhotoActivity;

class IdentityPhotoCallback implements TaskCallback {
    private final Activity activity;
    /**
     * Kept from construction and passed unchanged as the UserID extra, so the next screen gets the
     * id that was requested.
     */
    private final long userId;
    final SyrabexApi owner;
    
    IdentityPhotoCallback(SyrabexApi owner, Activity activity, long userId){
        this.owner = owner;
    	this.activity = activity;
        this.userId = userId;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse r) {
        if (statusCode != 200) {
            activity.runOnUiThread(new IdentityPhotoFailTask(this, activity));
            return;
        }

        // The cast assumes the paired parser yields a GetModelAlbumsListResponse.
        GetModelAlbumsListResponse response = (GetModelAlbumsListResponse)r;
        if (response.status != 200) {
            // Failed
        	activity.runOnUiThread(new IdentityPhotoErrorTask2(this, activity, response));
            return;
        }

        // All is well, We go to next step
        AppState.getInstance().dismissOnUiThread(activity);
    	// addAll appends to the shared list, so any albums already in AppState.albums stay ahead
    	// of the new ones.
    	AppState.getInstance().albums.addAll(response.body);
    	Intent intent = new Intent();
        // The activity itself is used as the context here, not the application context.
        intent.setClass(activity, IdentityPhotoActivity.class);
        intent.putExtra("UserID", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
