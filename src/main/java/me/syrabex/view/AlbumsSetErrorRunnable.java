/*
 * Shows the server's message as a toast when the album-set list request reaches the server but
 * returns a non-200 body status.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class AlbumsSetErrorRunnable implements Runnable {
	final AlbumsSetTaskCallback owner;
	private final GetAlbumsSetListResponse response;

	AlbumsSetErrorRunnable(AlbumsSetTaskCallback callback,
			GetAlbumsSetListResponse listResponse) {
		owner = callback;
		response = listResponse;
	}

	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
