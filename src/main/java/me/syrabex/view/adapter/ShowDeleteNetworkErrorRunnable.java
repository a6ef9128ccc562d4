/*
 * Shows the app's network error notice when a delete request fails at the transport level, on the
 * UI thread.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ShowDeleteNetworkErrorRunnable implements Runnable {
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
	
	ShowDeleteNetworkErrorRunnable(final DeleteAlbumsSetCallback owner) {
		this.owner = owner;
	}
	
	final DeleteAlbumsSetCallback owner;
}
