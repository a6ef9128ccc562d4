/*
 * Shows the server message of an update response whose status was not 200. The update callback
 * runs it on the UI thread.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.util.AppUtils;

class UpdateUserInfoErrorToast implements Runnable {
	
	final UpdateUserInfoCallback owner;
	private final UpdateUserInfoResponse response;
	
	
	UpdateUserInfoErrorToast(UpdateUserInfoCallback owner, UpdateUserInfoResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
	
}
