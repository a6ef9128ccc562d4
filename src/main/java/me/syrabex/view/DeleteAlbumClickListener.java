/*
 * Confirms a delete from the long-press dialog by sending the delete request for the chosen set
 * and closing the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AlbumManager;

class DeleteAlbumClickListener implements View.OnClickListener {
	AlbumLongClickListener outer;
	private final int position;
	private final Dialog dialog;

	DeleteAlbumClickListener(AlbumLongClickListener albumLongClickListener,
			int i, Dialog dialog) {
		this.outer = albumLongClickListener;
		this.position = i;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The list index is position - 1. The unadjusted position is passed on to the callback.
		AlbumManager.getInstance().deleteAlbumsSet(
				outer.activity.albums.get(position - 1).ID,
				new DeleteAlbumCallback(this, position));

		dialog.dismiss();
	}
}
