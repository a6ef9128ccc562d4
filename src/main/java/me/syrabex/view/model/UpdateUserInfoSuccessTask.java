/*
 * On the UI thread, replaces the app's current user with the response body and saves the user
 * cache. It then closes the prices activity, so the save happens before finish.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;

class UpdateUserInfoSuccessTask implements Runnable {
	
	final UpdateUserInfoCallback owner;
	private final UpdateUserInfoResponse response;
	
	
	UpdateUserInfoSuccessTask(UpdateUserInfoCallback owner, UpdateUserInfoResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppState.getInstance().currentUser = response.body;
		AppState.getInstance().saveUserCache();
		owner.activity.finish();
		
	}
	
}
