/*
 * Handles taps on the photo grid, where the cell after the last photo acts as the add button.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoActivity;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
	final SendAnnouncementActivity activity;

	PhotoGridItemClickListener(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 3 photos, position 3 is the add cell: it runs shutDown and opens the photo dialog.
		// Other positions open PhotoActivity with the position as "ID".
		if (position == ImageUtils.bitmaps.size()) {
			activity.shutDown(view);
			activity.showPhotoDialog();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
