/*
 * Runs on the UI thread and shows a toast through AppUtils.showToastWithDefault with the msg of a
 * favourite response whose status was not 200.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class FavAlbumsSetErrorTask implements Runnable {

	final FavAlbumsSetCallback callback;
	private final FavAlbumsSetResponse response;

	FavAlbumsSetErrorTask(FavAlbumsSetCallback callback, FavAlbumsSetResponse response) {
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
