/*
 * Stores a fetched favourite list in the shared AppState field before starting the list screen, so
 * the list is already in place when that screen starts; the intent itself carries no data.
 */
package me.syrabex.view;

import android.content.Intent;

import java.util.List;

import me.syrabex.api.AppState;

class AlbumSetVideoFavListRunnable implements Runnable {
	
	private final List favs;
	
	final AlbumSetVideoFavCallback callback;
	
	AlbumSetVideoFavListRunnable(final AlbumSetVideoFavCallback callback, final List favs) {
		this.callback = callback;
		this.favs = favs;
	}
	
	@Override
	public void run() {
		AppState.instance.albumsFavs = favs;
		Intent it = new Intent();
		it.setClass(callback.activity, FavListActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.activity.startActivity(it);
	}
}
