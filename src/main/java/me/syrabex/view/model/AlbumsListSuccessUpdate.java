/*
 * Runs on the UI thread after a successful album list load. It redraws the activity's list from
 * the pickedAlbums the callback already stored.
 */
package me.syrabex.view.model;

import com.model.main.data.common.GetModelAlbumsListResponse;

class AlbumsListSuccessUpdate implements Runnable {
	
	final AlbumsListResultCallback owner;
	private final GetModelAlbumsListResponse response;
	
	
	AlbumsListSuccessUpdate(AlbumsListResultCallback owner, GetModelAlbumsListResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		owner.activity.refreshList();
		int size = response.body.size();
	}
	
}
