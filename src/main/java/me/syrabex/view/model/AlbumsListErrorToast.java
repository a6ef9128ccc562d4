/*
 * Runnable that the album list callback posts to the UI thread. It shows the server message of an
 * album list response whose status was not 200.
 */
package me.syrabex.view.model;

import com.model.main.data.common.GetModelAlbumsListResponse;

import me.syrabex.util.AppUtils;

class AlbumsListErrorToast implements Runnable {

	final AlbumsListResultCallback owner;
	private final GetModelAlbumsListResponse response;
	
	
	AlbumsListErrorToast(AlbumsListResultCallback owner, GetModelAlbumsListResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
	
}
