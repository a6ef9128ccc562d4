/*
 * Shows the message of a removal response whose own status was not 200, through
 * AppUtils.showToastWithDefault, on the UI thread where RemoveAlbumsSetCallback posts it.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class ShowDeleteResponseRunnable implements Runnable {
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
	
	ShowDeleteResponseRunnable(final RemoveAlbumsSetCallback owner, final DeleteAlbumsSetResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	final RemoveAlbumsSetCallback owner;
	private final DeleteAlbumsSetResponse response;
}
