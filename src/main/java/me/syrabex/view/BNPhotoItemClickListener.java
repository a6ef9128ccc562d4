/*
 * Opens the image pager at the tapped position with both of the activity's URL lists, imageUrls
 * and imageUrlsGq, which that position indexes directly.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class BNPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final BNPhotoActivity activity;

    BNPhotoItemClickListener(BNPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.openImagePager(position, activity.imageUrls, activity.imageUrlsGq);
    }
}
