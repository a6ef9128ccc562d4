/*
 * When an album bucket is tapped, leaves cache mode, swaps the album list for the photo grid and
 * fills the grid adapter with that bucket's images.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.view.guest.ImageBucket;

class MakPhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	final MakPhotoActivity activity;
	MakPhotoItemClickListener(MakPhotoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) // 相册
	{
		activity.isCacheMode = false;
		
		// With no albums the views stay as they are, although cache mode has already been switched
		// off.
		if (activity.albums.size() > 0) {
			activity.photoGrid.setVisibility(View.VISIBLE);
			activity.albumList.setVisibility(View.GONE);

			// Clearing first makes the grid show only the chosen bucket's images.
			activity.photoAdapter.getItems().clear();
			activity.photoAdapter.getItems().addAll(activity.albumAdapter.getBuckets().get(position).images);
			activity.photoAdapter.notifyDataSetChanged();
		}
	}

}
