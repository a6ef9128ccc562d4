/*
 * Posted by UserInfoResultCallback when the request does not return 200; it resets via AppUtils
 * and shows the network error.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class UserInfoFailureRunnable implements Runnable {
	final UserInfoResultCallback callback;
	UserInfoFailureRunnable(UserInfoResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.reset();
		AppUtils.showNetworkError();
	}
}
