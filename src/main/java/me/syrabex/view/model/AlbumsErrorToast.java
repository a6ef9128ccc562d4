/*
 * UI-thread task that AlbumsResultCallback posts when the albums request returns 200 but the
 * server status is not 200; it shows the server's msg in a toast.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.util.AppUtils;

class AlbumsErrorToast implements Runnable {
	final AlbumsResultCallback callback;
	AlbumsErrorToast(AlbumsResultCallback callback, GetModelAlbumsListResponse response) {
		this.callback = callback;
		this.response = response;
	}

	private final GetModelAlbumsListResponse response;

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
