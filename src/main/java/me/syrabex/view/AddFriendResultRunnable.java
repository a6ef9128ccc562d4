/*
 * When run, toasts the msg the server returned for an add-friend request. A null or empty msg
 * shows nothing, because AppUtils skips those.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;

import me.syrabex.util.AppUtils;

class AddFriendResultRunnable implements Runnable {
	final AddFriendTaskCallback owner;
	private final AddFriendResponse response;

	AddFriendResultRunnable(AddFriendTaskCallback owner, AddFriendResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
