/*
 * When run, shows the shared network error toast, whichever thread runs it.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AddFriendNetworkErrorRunnable implements Runnable {
	final AddFriendTaskCallback owner;

	AddFriendNetworkErrorRunnable(AddFriendTaskCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
