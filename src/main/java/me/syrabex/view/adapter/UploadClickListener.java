/*
 * Calls upload on the album set at the position the row had when it was bound. The button is
 * visible only for failed or cancelled sets.
 */
package me.syrabex.view.adapter;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
	UploadClickListener(final MyAlbumsAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		adapter.sets.get(position).upload();
	}
	
	final MyAlbumsAdapter adapter;
	private final int position;
}
