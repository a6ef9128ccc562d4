/*
 * Opens the image pager at the tapped position, using the URL arrays that IdentityPhotoHandler
 * keeps aligned with the adapter list.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class IdentityPhotoItemClickListener implements AdapterView.OnItemClickListener{

	final IdentityPhotoActivity activity;
	
	IdentityPhotoItemClickListener(final IdentityPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.openImagePager(position, activity.imageUrls, activity.imageUrlsGq);
	}
	
}
