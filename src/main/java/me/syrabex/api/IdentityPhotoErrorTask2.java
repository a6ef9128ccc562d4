/*
 * Runs on the UI thread when the identity-photo album request got a non-200 server status. It
 * dismisses through AppState and shows the response's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.util.AppUtils;

class IdentityPhotoErrorTask2 implements Runnable {
	private final GetModelAlbumsListResponse response;
	private final Activity activity;
	final IdentityPhotoCallback owner;
	
	IdentityPhotoErrorTask2(IdentityPhotoCallback owner, Activity activity, GetModelAlbumsListResponse response){
		this.owner = owner;
		this.activity = activity;
		this.response = response;
	}
	
	@Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
	}
}
