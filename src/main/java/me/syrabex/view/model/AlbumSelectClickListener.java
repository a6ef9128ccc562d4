/*
 * Toggles one photo's selection in the credit photo grid. It flips the album's flag, swaps the
 * tick icon, keeps the adapter's running count and the activity's ID-keyed selection map in step,
 * and then posts the new count to the adapter's handler.
 */
package me.syrabex.view.model;

import android.os.Message;
import android.view.View;

import com.model.main.entities.UserAlbums;

import me.syrabex.model_client.R;

class AlbumSelectClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity.PhotoAdapter adapter;
	
	private final int position;
	private final UserAlbums album;
	private final ManageCreditPhotoActivity.PhotoAdapter.PhotoViewHolder holder;
	
	/**
	 * position indexes adapter.albums and must refer to the same row as album and holder.
	 */
	AlbumSelectClickListener(ManageCreditPhotoActivity.PhotoAdapter adapter, int position, UserAlbums album, ManageCreditPhotoActivity.PhotoAdapter.PhotoViewHolder holder){
		this.adapter=adapter;
		this.position=position;
		this.album=album;
		this.holder=holder;
	}

	@Override
	public void onClick(View v) {// check
		String key=adapter.albums.get(position).SmallUrl;
		
		
			album.isSelected = !album.isSelected;
			if (album.isSelected) {
				holder.selectedIcon.setImageResource(R.drawable.photo_selected);
				// The count changes by one per toggle, so two clicks on the same photo leave it
				// where it started.
				adapter.selectedIndex++;

				if (adapter.listener != null) {
					adapter.listener.onCountChanged(adapter.selectedIndex);
				}
				
				((ManageCreditPhotoActivity) adapter.activity).selectedAlbums.put(adapter.albums.get(position).ID, adapter.albums.get(position));
				
			} else if(!album.isSelected)  {
				holder.selectedIcon.setImageResource(-1);
				adapter.selectedIndex--;

				if (adapter.listener != null) {
					adapter.listener.onCountChanged(adapter.selectedIndex);
				}
				
				((ManageCreditPhotoActivity) adapter.activity).selectedAlbums.remove(adapter.albums.get(position).ID);
			}
		
		

		// Message 1 carries the new count in arg1. For example, it holds 4 after a fourth photo is
		// picked.
		Message m = new Message();
		m.what = 1;
		m.arg1 = adapter.selectedIndex;
		adapter.handler.sendMessage(m);
	}

}
