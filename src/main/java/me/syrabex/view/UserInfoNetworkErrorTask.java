/*
 * UI-thread task that resets AppUtils state and shows the network error when the HTTP status is
 * not 200.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class UserInfoNetworkErrorTask implements Runnable {
	final UserInfoCallback parent;

	UserInfoNetworkErrorTask(UserInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AppUtils.reset();
		AppUtils.showNetworkError();
	}
}
