/*
 * Opens the image pager at the tapped position with the activity's thumbUrls and imageUrls, which
 * MDPhotoMessageHandler fills in step with the adapter list.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class MDPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final MDPhotoActivity activity;

	MDPhotoItemClickListener(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position,
			long id) {
		this.activity.openImagePager(position, this.activity.thumbUrls,
				this.activity.imageUrls);
	}
}
