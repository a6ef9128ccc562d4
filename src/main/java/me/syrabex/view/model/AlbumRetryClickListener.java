/*
 * Handles a tap on an album entry's retry control. Only entries in the fail, refuse or remove
 * state go back to the owning activity's addVideo; any other state does nothing.
 */
package me.syrabex.view.model;

import android.view.View;

import com.model.main.entities.UserAlbums;

class AlbumRetryClickListener implements View.OnClickListener {
	
	final MyPhotoFormalActivity.PhotoAdapter owner;
	private final UserAlbums albums;
	
	
	AlbumRetryClickListener(MyPhotoFormalActivity.PhotoAdapter owner, UserAlbums albums) {
		this.owner = owner;
		this.albums = albums;
	}
	
	@Override
	public void onClick(View v) {
		if (albums.AlbumsState == UserAlbums.State.fail
				|| albums.AlbumsState == UserAlbums.State.refuse
				|| albums.AlbumsState == UserAlbums.State.remove) {
			((MyPhotoFormalActivity) owner.context).addVideo(albums);
		}
	}
	
}
