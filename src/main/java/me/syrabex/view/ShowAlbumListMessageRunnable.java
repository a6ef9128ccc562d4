/*
 * Shows the msg from an album list reply as a toast. It is used when HTTP succeeded but the body
 * status was not 200.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ShowAlbumListMessageRunnable implements Runnable {
	AlbumListCallback outer;
	private final GetAlbumsSetListResponse response;

	ShowAlbumListMessageRunnable(AlbumListCallback albumListCallback,
			GetAlbumsSetListResponse rep) {
		this.outer = albumListCallback;
		this.response = rep;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);

	}
}
