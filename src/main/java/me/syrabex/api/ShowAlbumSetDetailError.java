/*
 * Toasts the server's msg from a failed album-set detail reply. There is no dismiss here because
 * AlbumSetDetailCallback already did it before posting this.
 */
package me.syrabex.api;

import com.model.main.data.common.GetAlbumsSetDetailResponse;

import me.syrabex.util.AppUtils;

class ShowAlbumSetDetailError implements Runnable {
	private final GetAlbumsSetDetailResponse rsp;
	final AlbumSetDetailCallback parent;
	
	ShowAlbumSetDetailError(AlbumSetDetailCallback parent, GetAlbumsSetDetailResponse rsp) {
		this.parent = parent;
		this.rsp = rsp;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", rsp.msg);
	}

}
