/*
 * Shows the message of a delete response whose own status was not 200, through
 * AppUtils.showToastWithDefault, on the UI thread where DeleteAlbumsSetCallback posts it.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class ShowDeleteResponseErrorRunnable implements Runnable {
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
	
	ShowDeleteResponseErrorRunnable(final DeleteAlbumsSetCallback owner, final DeleteAlbumsSetResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	final DeleteAlbumsSetCallback owner;
	private final DeleteAlbumsSetResponse response;
}
