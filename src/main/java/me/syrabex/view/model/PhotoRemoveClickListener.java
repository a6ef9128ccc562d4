/*
 * Removes a tapped photo from the selection strip.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

class PhotoRemoveClickListener implements AdapterView.OnItemClickListener {
	final MakPhotoActivity activity;
	PhotoRemoveClickListener(MakPhotoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// unselectPhoto gets the item's displayName before the item is removed, because the name
		// is read from the list entry at position.
		activity.unselectPhoto(activity.selectAdapter.getItems().get(position).displayName);
		activity.selectAdapter.getItems().remove(position);
		activity.selectAdapter.notifyDataSetChanged();
	}
}
