/*
 * Shows the shared network error toast when the user info update request did not return 200.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class UpdateUserInfoFailToast implements Runnable {

	final UpdateUserInfoCallback owner;
	
	UpdateUserInfoFailToast(UpdateUserInfoCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
	
}
