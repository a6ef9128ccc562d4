/*
 * Shows the network-error message after the add-contact request failed at the transport level.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class HideLoadingRunnable implements Runnable{
	final AddContactCallback callback;
	HideLoadingRunnable(AddContactCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
