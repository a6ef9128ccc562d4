/*
 * Shows the shared network error through AppUtils when posted to the UI thread after a failed
 * add-contact request.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class NetworkErrorRunnable implements Runnable {
	final AddContactCallback callback;
	NetworkErrorRunnable(AddContactCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
