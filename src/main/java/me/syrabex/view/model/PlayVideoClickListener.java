/*
 * Opens the video player screen for one album entry. It starts the player activity from the
 * adapter's context with FLAG_ACTIVITY_CLEAR_TOP and passes the entry's LeID and LeVU as extras
 * under those same key names.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.UserAlbums;

import me.syrabex.view.PlayVideoActivity;

class PlayVideoClickListener implements View.OnClickListener {

	final MyPhotoFormalActivity.PhotoAdapter owner;
	private final UserAlbums albums;
	
	
	
	PlayVideoClickListener(MyPhotoFormalActivity.PhotoAdapter owner, UserAlbums albums) {
		this.owner = owner;
		this.albums = albums;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context,
				PlayVideoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("LeID", albums.LeID);
		intent.putExtra("LeVU", albums.LeVU);
		owner.context.startActivity(intent);
	}
	
}
