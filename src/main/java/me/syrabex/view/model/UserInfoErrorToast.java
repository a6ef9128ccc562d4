/*
 * UI-thread task posted by UserInfoResultCallback for a non-200 server status; it calls
 * AppUtils.reset, then shows the server's msg.
 */
package me.syrabex.view.model;

import me.syrabex.data.UserResponse;
import me.syrabex.util.AppUtils;

class UserInfoErrorToast implements Runnable {
	final UserInfoResultCallback callback;
	UserInfoErrorToast(UserInfoResultCallback callback, UserResponse response) {
		this.callback = callback;
		this.response = response;
	}

	private final UserResponse response;

	@Override
	public void run() {
		AppUtils.reset();
		AppUtils.showMessageOnUiThread("", response.msg, 1000);
	}
}
