/*
 * Sends MDPhotoActivity.loadHandler an empty message whose code is the tapped view's id, which
 * AlbumGridAdapter sets to the cell position.
 */
package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.view.MDPhotoActivity;

class PhotoDeleteListener implements android.view.View.OnClickListener {

	final AlbumGridAdapter adapter;

	PhotoDeleteListener(AlbumGridAdapter albumgridadapter) {
		super();
		this.adapter = albumgridadapter;
	}

	@Override
	public void onClick(View v) {
		MDPhotoActivity.loadHandler.sendEmptyMessage(v.getId());
	}
}
