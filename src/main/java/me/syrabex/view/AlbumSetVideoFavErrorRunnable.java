/*
 * Toasts the server message on the UI thread when the favourite-list request returns a non-200
 * body status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetFavResponse;

import me.syrabex.util.AppUtils;

class AlbumSetVideoFavErrorRunnable implements Runnable {
	
	private final GetAlbumsSetFavResponse response;
	
	final AlbumSetVideoFavCallback callback;
	
	AlbumSetVideoFavErrorRunnable(final AlbumSetVideoFavCallback callback, final GetAlbumsSetFavResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
