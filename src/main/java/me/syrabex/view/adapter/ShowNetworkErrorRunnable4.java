/*
 * Shows the app's network error notice when a removal request fails at the transport level, on the
 * UI thread.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ShowNetworkErrorRunnable4 implements Runnable {
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
	
	ShowNetworkErrorRunnable4(final RemoveAlbumsSetCallback owner) {
		this.owner = owner;
	}
	
	final RemoveAlbumsSetCallback owner;
}
