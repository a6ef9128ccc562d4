/*
 * Wraps a FavAlbumsSetResponse so that, when run, its msg text is shown as a toast through
 * AppUtils.showToastWithDefault with an empty default.
 */
package me.syrabex.view;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class FavAlbumsMessageRunnable implements Runnable{
	private final FavAlbumsSetResponse response;
	final FavAlbumsCallback owner;

	FavAlbumsMessageRunnable(FavAlbumsCallback callback, final FavAlbumsSetResponse response){
		this.owner = callback;
		this.response = response;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", response.msg);
	}
}
