/*
 * Runs on the UI thread after the own-albums load succeeds. It redraws the list from the
 * pickedAlbums the callback stored.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyAlbumsListResponse;

class AlbumsListSuccessUpdate2 implements Runnable {
	
	final MyAlbumsListCallback owner;
	private final GetMyAlbumsListResponse response;
	
	AlbumsListSuccessUpdate2(MyAlbumsListCallback owner, GetMyAlbumsListResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		owner.activity.refreshList();
		int size = response.body.size();
	}
	
}
