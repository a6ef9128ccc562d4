/*
 * Shows the app's network error notice when the add-contact request fails at the transport level.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ShowNetworkErrorRunnable3 implements Runnable {
	final AddContactCallback3 parent;
	ShowNetworkErrorRunnable3(final AddContactCallback3 parent)
	{
		this.parent=parent;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
