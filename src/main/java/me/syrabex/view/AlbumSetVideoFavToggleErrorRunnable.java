/*
 * Toasts the server message on the UI thread when a favourite toggle reaches the server but gets a
 * non-200 status back; no like state changes.
 */
package me.syrabex.view;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class AlbumSetVideoFavToggleErrorRunnable implements Runnable {
	
	private final FavAlbumsSetResponse response;
	
	final AlbumSetVideoFavToggleCallback callback;
	
	AlbumSetVideoFavToggleErrorRunnable(final AlbumSetVideoFavToggleCallback callback, final FavAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
