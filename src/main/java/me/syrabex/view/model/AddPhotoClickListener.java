/*
 * Click handler that deletes the selected albums, or shows the delete tip first when fewer than
 * six albums would remain.
 */
package me.syrabex.view.model;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {

	final ManageCreditPhotoActivity activity;

	AddPhotoClickListener(ManageCreditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: 8 albums with 3 selected leaves 5, which is under 6, so the tip shows.
		if (activity.albums.size() - activity.selectedAlbums.size() < 6)
			activity.deleteTipLayout.setVisibility(View.VISIBLE);
		else
			activity.deleteSelected();
	}

}
