/*
 * Shows the msg from a delete reply as a toast. It is used when HTTP succeeded but the body status
 * was not 200.
 */
package me.syrabex.view;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class ShowDeleteMessageRunnable implements Runnable {
	DeleteAlbumCallback outer;
	private final DeleteAlbumsSetResponse response;

	ShowDeleteMessageRunnable(DeleteAlbumCallback deleteAlbumCallback,
			DeleteAlbumsSetResponse rep) {

		this.outer = deleteAlbumCallback;
		this.response = rep;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
