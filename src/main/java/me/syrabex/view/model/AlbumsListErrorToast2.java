/*
 * Runnable posted to the UI thread by the own-albums callback. It shows the server message of a
 * response whose status was not 200.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyAlbumsListResponse;

import me.syrabex.util.AppUtils;

class AlbumsListErrorToast2 implements Runnable {
	
	final MyAlbumsListCallback owner;
	private final GetMyAlbumsListResponse response;
	
	AlbumsListErrorToast2(MyAlbumsListCallback owner, GetMyAlbumsListResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
	
}
