/*
 * Publishes the fetched favourites in AppState.albumsFavs and then starts FavListActivity with
 * FLAG_ACTIVITY_CLEAR_TOP from the detail activity. The list is assigned before startActivity, so
 * it is in place when the new screen starts.
 */
package me.syrabex.view;

import android.content.Intent;

import me.syrabex.api.AppState;

import java.util.List;

class OpenFavListRunnable implements Runnable{
	final AlbumSetFavCallback callback;
	private final List favs;
	OpenFavListRunnable(AlbumSetFavCallback callback, List favs){
		this.callback = callback;
		this.favs = favs;
	}
	@Override
	public void run(){
		AppState.instance.albumsFavs = favs;
		Intent listFavsIntent = new Intent();
		listFavsIntent.setClass(callback.activity, FavListActivity.class);
		listFavsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		callback.activity.startActivity(listFavsIntent);
	}
}
