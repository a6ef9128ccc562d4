/*
 * UI-thread task that resets AppUtils state and passes the server's msg to showMessageOnUiThread
 * with 1000 as the third argument, used when the body status is not 200.
 */
package me.syrabex.view;

import me.syrabex.data.UserResponse;
import me.syrabex.util.AppUtils;

class UserInfoErrorTask implements Runnable {
	final UserInfoCallback parent;
	private final UserResponse response;

	UserInfoErrorTask(UserInfoCallback parent,
			UserResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.reset();
		AppUtils.showMessageOnUiThread("", this.response.msg, 1000);
	}
}
